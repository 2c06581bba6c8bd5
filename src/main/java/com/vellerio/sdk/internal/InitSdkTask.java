/*
 * Initialization step that sets up error reporting, records the app's package name and the given
 * configuration in SdkCore, starts activity tracking, and queues SdkStartupTask for the rest of
 * startup.
 */
package com.vellerio.sdk.internal;

import android.app.Activity;
import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InitSdkTask extends Lambda implements Function0 {
    final Activity activity;
    final Application application;
    final SdkConfiguration configuration;

    InitSdkTask(Application application, SdkConfiguration sdkConfiguration, Activity activity) {
        super(0);
        this.application = application;
        this.configuration = sdkConfiguration;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // ErrorReporter is initialized before any other step and started only after the startup
        // task has been queued.
        ErrorReporter.INSTANCE.init(this.application);
        String packageName = this.application.getApplicationContext().getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "app.applicationContext.packageName");
        SdkCore.setAppName(packageName);
        // The configuration is stored as given here; SdkStartupTask later replaces it with
        // versions merged from the properties file and the stored base url.
        SdkCore.setConfig(this.configuration);
        SdkCore.initActivityTracking(this.application, this.activity);
        // SdkStartupTask reads this task's application and configuration, so this object is passed
        // to it.
        SdkCore.enqueueBlock(new SdkStartupTask(this));
        ErrorReporter.INSTANCE.start();
        return Unit.INSTANCE;
    }
}
