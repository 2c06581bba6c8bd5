/*
 * Accepts an intent only when it is non-null and its action equals ACTION_RESPONSE; its extras are
 * not examined.
 */
package com.brarotra.sdk.internal.util;

import android.content.Context;
import android.content.Intent;

import com.brarotra.sdk.common.server.BraroTraService;

/**
 * Accepts only the result broadcasts of BraroTraService.
 */
public class IntentValidator {

    public static boolean isValid(Context context, Intent intent) {
        return intent != null && BraroTraService.ACTION_RESPONSE.equals(intent.getAction());
    }
}
