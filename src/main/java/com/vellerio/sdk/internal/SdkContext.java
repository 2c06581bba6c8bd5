package com.vellerio.sdk.internal;

import android.content.Context;

/**
 * The application context the SDK loads ads with.
 */
public final class SdkContext {
    public final Context context;

    /**
     * Final, so the context is set once here and read directly by callers.
     */
    public SdkContext(Context context) {
        this.context = context;
    }
}
