/*
 * Carries the five loadDataWithBaseURL arguments exactly as given and implements AdContent without
 * adding any methods of its own.
 */
package com.vellerio.sdk.internal;

/**
 * Inline HTML, loaded with WebView.loadDataWithBaseURL.
 */
public final class HtmlAdContent implements AdContent {
    final String baseUrl;
    final String data;
    final String mimeType;
    final String encoding;
    final String historyUrl;

    public HtmlAdContent(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.baseUrl = baseUrl;
        this.data = data;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
    }
}
