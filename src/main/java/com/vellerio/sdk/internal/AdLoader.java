/*
 * Owns the ad's lifecycle: a state (empty, loading, ready) held in a logging observable property,
 * the current AdContentView, and a main-looper handler. transitionTo applies a state change only
 * from the expected state. runInStates dispatches a guarded start of loading, and disposeAd tears
 * the view down and forces the state back to empty. The display helpers place the ad in a random
 * corner, run a countdown animation over the configured time, and then swap the progress view for
 * the close button.
 */
package com.vellerio.sdk.internal;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;

import com.vellerio.sdk.AdStateListener;

import java.util.Random;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class AdLoader {

    /**
     * Kotlin property references passed to the delegate. getState and setState use delegates[0],
     * so StateObservable.afterChange receives the state property.
     */
    private static final KProperty[] delegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdLoader.class), "state",
            "getState()Lcom/vellerio/sdk/internal/ui/AdLoader$State;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdLoader.class),
            "countDownTime", "getCountDownTime()J"))};
    /**
     * ConfigBlock reads SdkCore's countDownTime on the first getCountDownTime call. The value is
     * then kept for this loader's lifetime, so later config changes are not seen.
     */
    private final Lazy countDownDelay;

    /**
     * Bound to the main looper. disposeAd and AdLoadCallback clear everything queued on it.
     */
    public final Handler handler;

    public AdContentView adView;

    public CloseButton closeButton;

    public ProgressView progressView;

    private final Random random;
    private final ReadWriteProperty stateObservable;

    public final AdState getState() {
        return (AdState) stateObservable.getValue(this, delegates[0]);
    }

    private void setState(AdState adState) {
        stateObservable.setValue(this, delegates[0], adState);
    }

    /**
     * Given as the view id to every AdContentView that this loader creates.
     */
    private final int adId = 48484;

    public AdLoader() {
        AdState empty = AdState.empty;
        // The state starts as empty.
        this.stateObservable = new StateObservable(empty, empty);
        this.handler = new Handler(Looper.getMainLooper());
        this.countDownDelay = LazyKt.lazy(ConfigBlock.INSTANCE);
        this.random = new Random();
    }

    /**
     * Works as a compare-and-set on the state. Example: onAdCompleted asks for loading to ready.
     * If a dispose has already set the state to empty, only a warning is logged, and onSuccess
     * (AdLoadedBlock) never runs.
     */
    public final void transitionTo(StateTransition transition, Function0 onSuccess) {
        if (Intrinsics.areEqual(getState(), transition.from)) {
            setState(transition.to);
            onSuccess.invoke();
            return;
        }
        SdkLog.warn("AdLoader: Failed state transition from ", transition.from, " to ", transition.to, " (Current state: ", getState());
    }

    /**
     * On the main thread, after what it is doing now (such as disposing the ad that failed before a
     * retry), moves to loading and runs block only while the state is one of states; otherwise logs
     * a warning.
     */
    public final void runInStates(final Set<AdState> states, final Function0 block) {
        SdkCore.dispatchBlock(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The state is read when the dispatched block runs, not when runInStates is
                // called. The check and the move to loading happen together inside that block.
                if (states.contains(getState())) {
                    setState(AdState.loading);
                    block.invoke();
                } else {
                    SdkLog.warn("AdLoader: Not loading in state ", getState());
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final long getCountDownTime() {
        // The first call triggers the lazy config read; the boxed value is widened to long.
        return ((Number) this.countDownDelay.getValue()).longValue();
    }

    public final FrameLayout.LayoutParams createLayoutParams(Activity activity) {
        // Gravity is one of the four corners, picked at random.
        int gravity = (this.random.nextBoolean() ? Gravity.RIGHT : Gravity.LEFT) + (this.random.nextBoolean() ? Gravity.TOP : Gravity.BOTTOM);
        // Wraps its content and gets a 10 dp margin on every side, converted to pixels for this
        // activity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        int dpToPx = DimensionsKt.dpToPx(activity, 10.0f);
        layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
        return layoutParams;
    }

    public static final AdContentView createAdView(AdLoader adLoader, Context context, AdStateListener adStateListener) {
        // The AdViewCallback links the view's events back to this loader's state and to the
        // listener, which may be null.
        AdContentView adContentView = new AdContentView(context, new AdViewCallback(adLoader, adStateListener));
        adContentView.setId(adLoader.adId);
        return adContentView;
    }

    public static final void clearCookies(Context context) {
        // On API 22 and up, cookies are removed asynchronously with no result callback, and then
        // flushed to storage. Older releases use the deprecated CookieSyncManager, syncing around
        // the removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SdkLog.debug("Using clearCookies code for API >=22");
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            return;
        }
        SdkLog.debug("Using clearCookies code for API <22");
        CookieSyncManager createInstance = CookieSyncManager.createInstance(context);
        createInstance.startSync();
        CookieManager instance = CookieManager.getInstance();
        instance.removeAllCookie();
        instance.removeSessionCookie();
        createInstance.stopSync();
        createInstance.sync();
    }

    /**
     * Static bridge used by other classes to call disposeAd.
     */
    public static final void dispose(AdLoader adLoader) {
        adLoader.disposeAd();
    }

    public static final void setAdView(AdLoader adLoader, AdContentView adContentView) {
        adLoader.adView = adContentView;
    }

    /**
     * Static bridge to transitionTo, used by AdViewCallback.
     */
    public static final void runTransition(AdLoader adLoader, StateTransition target, Function0 onSuccess) {
        adLoader.transitionTo(target, onSuccess);
    }

    public static final Handler getHandler(AdLoader adLoader) {
        return adLoader.handler;
    }

    public static final AdContentView getAdView(AdLoader adLoader) {
        return adLoader.adView;
    }

    /**
     * Shows the progress view if there is one, then animates an int from the countdown time down
     * to 0 over that many milliseconds, linearly. The animated value is therefore the remaining
     * milliseconds: for 5000, the value is 3000 after 2000 ms. The start value is cast to int, so
     * the configured time must fit in an int.
     */
    public static final void startCountdown(AdLoader adLoader) {
        ProgressView progressView = adLoader.progressView;
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        ValueAnimator ofInt = ValueAnimator.ofInt((int) adLoader.getCountDownTime(), 0);
        ofInt.setDuration(adLoader.getCountDownTime());
        ofInt.setInterpolator(new LinearInterpolator());
        AnimationValueUpdater updater = new AnimationValueUpdater(adLoader);
        ofInt.addUpdateListener(updater);
        ofInt.start();
    }

    /**
     * Swaps the countdown indicator for the close button.
     */
    public static final void showCloseButton(AdLoader adLoader) {
        ProgressView progressView = adLoader.progressView;
        if (progressView != null) {
            // Either view may be null, and a null view is skipped.
            progressView.setVisibility(View.GONE);
        }
        CloseButton closeButton = adLoader.closeButton;
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public static final ProgressView getProgressView(AdLoader adLoader) {
        return adLoader.progressView;
    }

    /**
     * Detaches both WebView clients before destroy, so no further page callbacks reach this
     * AdContentView. It works when adView is already null. The state is set to empty without any
     * from-state check, so a later transition out of loading will fail and only log a warning.
     */
    final void disposeAd() {
        AdContentView adContentView = this.adView;
        if (adContentView != null) {
            adContentView.webView.setWebChromeClient(null);
            adContentView.webView.setWebViewClient(null);
            adContentView.webView.destroy();
        }
        this.adView = null;
        setState(AdState.empty);
        this.handler.removeCallbacksAndMessages(null);
        SdkLog.debug("AdLoader: disposed");
    }
}
