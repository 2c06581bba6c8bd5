/*
 * Immutable holder pairing an activity with a no-argument callback; the constructor throws on a
 * null activity or callback, so both fields are always set.
 */
package com.vellerio.sdk.internal;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class IntentLaunchRequest {

    public final Activity activity;
    public final Function0 onIntentLaunch;

    public IntentLaunchRequest(Activity activity, Function0 onIntentLaunch) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(onIntentLaunch, "onIntentLaunch");
        this.activity = activity;
        this.onIntentLaunch = onIntentLaunch;
    }
}
