/*
 * Recognizes app store links and extracts their store IDs. It handles Play Store URLs,
 * market-scheme URLs and the SDK's own market redirect, whose meaning depends on whether a logger
 * URL appears in the redirect chain.
 */
package com.vellerio.sdk.internal

import android.net.Uri

object MarketUrls {
    val marketIntentPrefix = "market://details?id="
    val loggerUrl = "http://sdklogger.adnetwork.example/api/lander"
    private val playStorePrefix = "https://play.google.com/store/apps/details?id="
    private val vellerioMarketPrefix = "http://adnetwork.example/sdk_market/details?id="

    /**
     * Keeps only the host and query, so a market URI with host details and query id=x becomes the
     * http Play Store path store/apps/details?id=x.
     */
    fun toPlayStoreUri(uri: Uri): Uri {
        return Uri.parse("http://play.google.com/store/apps/${uri.host}?${uri.query}")
    }

    fun isStoreUrl(url: String): Boolean = url.startsWith(playStorePrefix) || url.startsWith(marketIntentPrefix)

    /**
     * For URLs with the SDK market prefix, exactly one of this check and isNotMarketRedirect is
     * true, depending on whether any redirect starts with the logger URL.
     */
    fun isMarketRedirect(redirects: List<String>, url: String): Boolean {
        val logger = redirects.firstOrNull { r -> r.startsWith(loggerUrl) }

        return url.startsWith(vellerioMarketPrefix) && logger != null
    }

    fun isNotMarketRedirect(redirects: List<String>, url: String): Boolean {
        val logger = redirects.firstOrNull { r -> r.startsWith(loggerUrl) }

        return url.startsWith(vellerioMarketPrefix) && logger == null
    }

    /**
     * Returns everything after the matched prefix, including any further query parameters; an
     * unknown prefix gives an empty ID.
     */
    fun extractStoreId(url: String): String = when {
        url.startsWith(playStorePrefix) -> url.substring(playStorePrefix.length)
        url.startsWith(marketIntentPrefix) -> url.substring(marketIntentPrefix.length)
        url.startsWith(vellerioMarketPrefix) -> url.substring(vellerioMarketPrefix.length)
        else -> ""
    }
}
