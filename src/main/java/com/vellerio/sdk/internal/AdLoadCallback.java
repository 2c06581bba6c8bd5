/*
 * Begins loading a fresh ad. It clears WebView cookies, drops anything queued on the loader's
 * handler, and builds a new request from SdkCore. It then dispatches a LoadContentBlock, which
 * creates the view and loads the content.
 */
package com.vellerio.sdk.internal;

import android.content.Context;

import com.vellerio.sdk.AdStateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdLoadCallback extends Lambda implements Function0 {

    final AdLoader adLoader;
    final Context context;
    final AdStateListener listener;

    public AdLoadCallback(AdLoader adLoader, Context context, AdStateListener adStateListener) {
        super(0);
        this.adLoader = adLoader;
        this.context = context;
        this.listener = adStateListener;
    }

    @Override
    public final Object invoke() {
        // Uses the process-wide CookieManager, so every WebView cookie is cleared, not only those
        // set by ads.
        AdLoader.clearCookies(this.context);
        // A null token removes every queued callback and message, so nothing posted for an earlier
        // ad runs against the new one.
        AdLoader.getHandler(this.adLoader).removeCallbacksAndMessages(null);
        AdRequestWrapper adRequest = new AdRequestWrapper(SdkCore.buildAdRequest());
        SdkLog.debug("AdLoader: peparing ad with params: " + adRequest);
        SdkCore.dispatchBlock(new LoadContentBlock(this, adRequest));
        return Unit.INSTANCE;
    }
}
