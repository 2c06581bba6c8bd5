/*
 * Pairs a url with its UrlType classification; both must be non-null and neither changes after
 * construction.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.internal.Intrinsics;

public final class UrlResult {
    public final String url;
    public final UrlType urlType;

    public UrlResult(UrlType urlType, String url) {
        Intrinsics.checkParameterIsNotNull(urlType, "urlType");
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.urlType = urlType;
        this.url = url;
    }
}
