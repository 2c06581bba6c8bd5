/*
 * Two-argument callback that casts its arguments to Application and SdkConfiguration, null-checks
 * both, and passes them with the activity captured at construction to SdkCore.start.
 */
package com.vellerio.sdk.internal;

import android.app.Activity;
import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InitSdkWithApplication extends Lambda implements Function2 {
    final Activity activity;

    InitSdkWithApplication(Activity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object applicationArg, Object configurationArg) {
        // An argument of the wrong type throws ClassCastException here, before the null checks.
        Application application = (Application) applicationArg;
        SdkConfiguration sdkConfiguration = (SdkConfiguration) configurationArg;
        Intrinsics.checkParameterIsNotNull(application, "application");
        // Both arguments must be non-null. A null fails here, before SdkCore.start is
        // reached.
        Intrinsics.checkParameterIsNotNull(sdkConfiguration, "configuration");
        SdkCore.start(application, sdkConfiguration, this.activity);
        return Unit.INSTANCE;
    }
}
