/*
 * Singleton step that shows the prepared ad in a full-screen dialog over the current foreground
 * activity, but only once a minimum interval has passed since the last show. It builds a
 * FrameLayout holding the loader's ad view, a new close button and a new progress view, and
 * connects the dialog's show, dismiss and close events to the ad loader. It then posts an
 * impression timer and an auto-close task on the loader's handler. The show time is recorded in
 * the ad manager only when a dialog is actually shown.
 */
package com.vellerio.sdk.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LaunchAdDialog extends Lambda implements Function0 {
    public static final LaunchAdDialog INSTANCE = new LaunchAdDialog();

    LaunchAdDialog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AdManager adManager = SdkCore.getAdManager();
        ActivityTracker activityTracker = SdkCore.getActivityTracker();
        Intrinsics.checkParameterIsNotNull(activityTracker, "activityTracker");
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - adManager.lastShowTime;
        // The interval must strictly exceed the minimum: with a 30000 ms minimum and a last show
        // at 1000, a call at 31000 gives 30000 and is refused, while a call at 31001 is allowed.
        if (interval > SdkCore.getConfig().minimumAdShowInterval) {
            Activity currentActivity = activityTracker.tracker.getCurrentActivity();
            // With no foreground activity nothing is shown and lastShowTime is left as it was, so
            // this attempt does not delay the next one.
            if (currentActivity != null) {
                SdkLog.debug("AdDialogLauncher: Opening browser dialog");
                AdLoader adLoader = adManager.adLoader;
                Intrinsics.checkParameterIsNotNull(currentActivity, "activity");
                Dialog dialog = new Dialog(currentActivity, android.R.style.Theme_NoTitleBar_Fullscreen);
                FrameLayout frameLayout = new FrameLayout(currentActivity);
                frameLayout.addView(adLoader.adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // A fresh close button and progress view are created for each dialog and stored on
                // the loader, replacing any earlier ones.
                adLoader.closeButton = new CloseButton(currentActivity);
                CloseButton closeButton = adLoader.closeButton;
                if (closeButton != null) {
                    closeButton.setOnClickListener(new CloseClickListener(dialog));
                }
                CloseButton closeButton2 = adLoader.closeButton;
                if (closeButton2 != null) {
                    // The close button and progress view start INVISIBLE. They keep their
                    // layout space but stay hidden until a timer reveals them.
                    closeButton2.setVisibility(View.INVISIBLE);
                }
                // Views are added in order (ad view, close button, progress view), so the later
                // ones sit on top in the FrameLayout.
                frameLayout.addView(adLoader.closeButton, adLoader.createLayoutParams(currentActivity));
                adLoader.progressView = new ProgressView(currentActivity);
                ProgressView progressView = adLoader.progressView;
                if (progressView != null) {
                    progressView.setVisibility(View.INVISIBLE);
                }
                frameLayout.addView(adLoader.progressView, adLoader.createLayoutParams(currentActivity));
                dialog.addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.setOnShowListener(new DialogShowListener(adLoader));
                dialog.setOnDismissListener(new DialogDismissListener(adLoader));
                // Back presses and outside touches do not dismiss the dialog, so it closes only
                // through code such as the close button's listener.
                dialog.setCancelable(false);
                AdContentView adContentView = adLoader.adView;
                if (adContentView != null) {
                    // Intents launched from the ad content go through IntentLaunchRequest, which
                    // gets the current activity and a closer for this dialog.
                    adContentView.setIntentLauncher(new IntentLaunchRequest(currentActivity, new DialogCloser(dialog)));
                }
                dialog.show();
                // Integer division: a count-down of 10000 posts the impression timer at 2500 and
                // the auto-close task at 12500 after show.
                long duration = adLoader.getCountDownTime() / 4;
                adLoader.handler.postDelayed(new ImpressionTimer(adLoader), duration);
                adLoader.handler.postDelayed(new AutoCloseTask(adLoader), duration + adLoader.getCountDownTime());
                // The stored time is the one read before the interval check, not the time the
                // dialog appeared.
                adManager.lastShowTime = currentTimeMillis;
            } else {
                SdkLog.warn("AdDialogLauncher: NOT opening browser dialog - no foreground activity");
            }
        } else {
            SdkLog.warn("AdDialogLauncher: Ignoring show, interval: " + interval + " (min interval: " + SdkCore.getConfig().minimumAdShowInterval + ") ms");
            SdkLog.warnMessage("Unable to show an ad due to too short time between impression. Current min. interval is " + SdkCore.getConfig().minimumAdShowInterval + "ms");
        }
        return Unit.INSTANCE;
    }
}
