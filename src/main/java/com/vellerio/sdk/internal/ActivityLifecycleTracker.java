/*
 * Tracks which Android activity is in the foreground and shows ads automatically when a new
 * activity resumes. The app registers it as Application.ActivityLifecycleCallbacks. A resume
 * stores the activity in a weak reference, while a pause or destroy clears that reference only
 * when the event is for the same activity. Each resume, and each pause of the tracked activity,
 * turns off the launcher's show-when-ready flag. On resume, if the activity's toString differs
 * from the last history entry and the config enables automatic ads, an ad is shown and the
 * activity is added to a bounded history. Stopping any activity flushes the error reporter.
 */
package com.vellerio.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Receives setShowWhenReady(false) on every resume and on a pause of the tracked activity.
     */
    private final AdManager launcher;
    private InterstitialHistory autoInterstitials;
    /**
     * Held weakly so the tracker does not keep a finished activity alive; get() returns null once
     * the activity is collected or the reference is cleared.
     */
    private WeakReference currentActivity;

    private void setCurrentActivity(Activity activity) {
        this.currentActivity = new WeakReference(activity);
    }

    private static void logEvent(Activity activity, String eventType) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(eventType, "eventType");
        String className = activity.getClass().getName();
        SdkLog.debug("Activity[" + className + "] event: " + eventType + ' ', activity);
    }


    /**
     * Returns null when no activity is tracked or the tracked one has been garbage collected.
     */
    public final Activity getCurrentActivity() {
        return (Activity)this.currentActivity.get();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        logEvent(activity, "PAUSED");
        Activity current = this.getCurrentActivity();
        boolean equal;
        if (current != null) {
            equal = current.equals(activity);
        } else {
            equal = false;
        }
        // A pause of some other activity, such as one already replaced by a newer resume, leaves
        // both the tracked activity and the flag alone.
        if (equal) {
            this.setCurrentActivity(null);
            this.launcher.setShowWhenReady(false);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        logEvent(activity, "RESUMED");
        this.setCurrentActivity(activity);
        this.launcher.setShowWhenReady(false);
        InterstitialHistory history = this.autoInterstitials;
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Compares toString values, so an activity whose toString matches the last recorded entry
        // gets no second ad; with history [A], resuming A skips, while resuming B shows an ad and
        // appends B.
        if (!Intrinsics.areEqual((history.activityHistory.getLast()), activity.toString())) {
            if (SdkCore.getConfig().showAdsAutomatically) {
                SdkCore.showAdWithoutListener();
                history.activityHistory.add(activity.toString());
                // Drops the oldest entry, so after each append the history holds at most maxSize
                // entries.
                if (history.activityHistory.size() > history.maxSize) {
                    history.activityHistory.removeFirst();
                }
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        logEvent(activity, "STARTED");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        logEvent(activity, "STOPPED");
        // Runs on every stop, not only for the tracked activity.
        ErrorReporter.INSTANCE.flush();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        boolean equal;
        Activity current = this.getCurrentActivity();
        if (current != null) {
            equal = current.equals(activity);
        } else {
            equal = false;
        }
        if (equal) {
            this.setCurrentActivity(null);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    public ActivityLifecycleTracker(Activity activity, AdManager launcher) {
        this(activity, launcher, new InterstitialHistory());
    }

    private ActivityLifecycleTracker(Activity activity, AdManager launcher, InterstitialHistory autoInterstitials) {
        Intrinsics.checkParameterIsNotNull(launcher, "adDialogLauncher");
        Intrinsics.checkParameterIsNotNull(autoInterstitials, "autoInterstitials");
        this.launcher = launcher;
        this.autoInterstitials = autoInterstitials;
        // The activity passed in is tracked from the start, before any resume event arrives.
        this.currentActivity = new WeakReference(activity);
    }

}
