/*
 * Keeps the application context and builds an ActivityLifecycleTracker from the current activity
 * and the ad manager. The same tracker object is stored as lifecycleCallbacks, and
 * AdManager.getSdkContext reads applicationContext back through SdkCore.
 */
package com.vellerio.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker {

    Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    Application.ActivityLifecycleCallbacks registeredCallbacks;
    final Context applicationContext;
    public final ActivityLifecycleTracker tracker;

    public ActivityTracker(AdManager adDialogLauncher, Context applicationContext, Activity currentActivity) {
        Intrinsics.checkParameterIsNotNull(adDialogLauncher, "adDialogLauncher");
        Intrinsics.checkParameterIsNotNull(applicationContext, "applicationContext");
        this.applicationContext = applicationContext;
        this.tracker = new ActivityLifecycleTracker(currentActivity, adDialogLauncher);
        // lifecycleCallbacks and tracker refer to one object, so a change made through either
        // field's object is seen through both.
        this.lifecycleCallbacks = this.tracker;
    }
}
