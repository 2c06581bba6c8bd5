/*
 * Sorts the first URL of a redirect chain into a UrlType, paired with the URL to use. Strict mode
 * first applies rules for store links, fallback tags, local hosts, blank pages, APKs and missing
 * schemes, returning at the first match. Both modes then turn logged SDK market redirects into
 * market intents and sort the rest by scheme.
 */
package com.vellerio.sdk.internal

import android.net.Uri

object UrlClassifier {
    fun classifyUrl(redirects: List<String>, strict: Boolean): UrlResult {
        // The chain must not be empty, since first throws on an empty list; later entries matter
        // only for the logger check.
        val url = redirects.first()
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        if (strict) {
            if (MarketUrls.isStoreUrl(url)) {
                // Store links are rewritten to the logger URL with the store ID appended, so the
                // ID com.x yields loggerUrl/id=com.x.
                return UrlResult(
                    UrlType.validateIntentAction,
                    "${MarketUrls.loggerUrl}/id=${MarketUrls.extractStoreId(url)}"
                )
            } else if (MarketUrls.isNotMarketRedirect(redirects, url)) {
                return UrlResult(UrlType.rejected, url)
            }

            val defaultTagId = DefaultAdTag.getDefaultTagId()
            val defaultTagIdNotFallback = defaultTagId != SdkCore.getConfig().fallbackUrl

            // Matches only when the default tag ID equals both the URL host and the configured
            // fallback URL, since defaultTagIdNotFallback must be false.
            if (DefaultAdTag.getDefaultTagId() == uri.host && !defaultTagIdNotFallback) {
                return UrlResult(UrlType.ignoredFallback, url)
            } else if (url == SdkCore.getConfig().fallbackUrl) {
                return UrlResult(UrlType.fallback, url)
            } else if (listOf("127.0.0.1", "localhost").contains(uri.host)) {
                return UrlResult(UrlType.rejected, url)
            } else if (url == "about:blank") {
                return UrlResult(UrlType.rejected, url)
            } else if (url.endsWith(".apk")) {
                return UrlResult(UrlType.rejected, url)
            } else if (scheme == null) {
                return UrlResult(UrlType.rejected, url)
            }
        }

        return if (MarketUrls.isMarketRedirect(redirects, url)) {
            UrlResult(UrlType.intent, "${MarketUrls.marketIntentPrefix}${MarketUrls.extractStoreId(url)}")
        } else if (scheme == "sms") {
            UrlResult(UrlType.rejected, url)
        } else if (scheme == "http") {
            UrlResult(UrlType.normal, url)
        } else if (scheme == "https") {
            UrlResult(UrlType.normal, url)
        } else {
            UrlResult(UrlType.unknown, url)
        }
    }
}
