/*
 * Creates a fresh AdContentView for the loader and records the request as its shown ad.
 * HtmlAdContent is loaded as inline data with its base URL, MIME type, encoding and history URL.
 * Any other content type aborts with -1, which reports failure and moves the loader from loading
 * to empty. With no content, the last logged redirect URL is loaded, or the request's URL if there
 * is none, and then the stuck timer is armed.
 */
package com.vellerio.sdk.internal;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoadContentBlock extends Lambda implements Function0 {

    final AdLoadCallback loadBlock;
    final AdRequestWrapper ad;

    LoadContentBlock(AdLoadCallback adLoadCallback, AdRequestWrapper adRequestWrapper) {
        super(0);
        this.loadBlock = adLoadCallback;
        this.ad = adRequestWrapper;
    }

    @Override
    public final Object invoke() {
        // The new view replaces the loader's current adView reference.
        AdLoader.setAdView(this.loadBlock.adLoader, AdLoader.createAdView(this.loadBlock.adLoader, this.loadBlock.context, this.loadBlock.listener));
        AdContentView adView = AdLoader.getAdView(this.loadBlock.adLoader);
        if (adView != null) {
            AdRequestWrapper adRequestWrapper = this.ad;
            Intrinsics.checkParameterIsNotNull(adRequestWrapper, "ad");
            // Must be set before any load or abort, since abortWithError and closeAd read shownAd.
            adView.shownAd = adRequestWrapper;
            if (adRequestWrapper.content != null) {
                AdContent adContent = adRequestWrapper.content;
                if (adContent instanceof HtmlAdContent) {
                    adView.webView.loadDataWithBaseURL(((HtmlAdContent) adContent).baseUrl, ((HtmlAdContent) adContent).data, ((HtmlAdContent) adContent).mimeType,
                            ((HtmlAdContent) adContent).encoding, ((HtmlAdContent) adContent).historyUrl);
                } else {
                    adView.abortWithError(-1, "Unsupported adContent type: " + adContent);
                }
            } else {
                List list = adRequestWrapper.redirects;
                Intrinsics.checkParameterIsNotNull(list, "$receiver");
                // Example: with redirects [a, b], b.url is loaded. With an empty list, the request
                // URL is loaded.
                if ((list.isEmpty() ? null : list.get(list.size() - 1)) != null) {
                    adView.webView.loadUrl(((RedirectLogItem) CollectionsKt.last(adRequestWrapper.redirects)).url);
                } else {
                    adView.webView.loadUrl(adRequestWrapper.request.url);
                }
            }
            // Arms the stuck timer with LoadDelay.STUCK_10 once loading has been started.
            adView.stuckTimer.debounce(LoadDelay.STUCK_10);
        }
        return Unit.INSTANCE;
    }
}
