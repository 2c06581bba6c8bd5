package com.vellerio.sdk.internal;

import android.app.Activity;

/**
 * Holds the activity and the callback for a launch; both are required to be non-null.
 */
public final class IntentLaunchRequest {

    public final Activity activity;
    public final ActionBlock onIntentLaunch;

    public IntentLaunchRequest(Activity activity, ActionBlock onIntentLaunch) {
        Intrinsics.b(activity, "activity");
        Intrinsics.b(onIntentLaunch, "onIntentLaunch");
        this.activity = activity;
        this.onIntentLaunch = onIntentLaunch;
    }
}
