package com.vellerio.sdk.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad being loaded: its request, inline content if any, and the redirects it went through.
 */
public final class AdRequestWrapper {
    final AdRequest request;
    final AdContent content;
    /**
     * Filled as the page redirects; toString prints the whole list.
     */
    final List<RedirectLogItem> redirects = new ArrayList<RedirectLogItem>();

    public AdRequestWrapper(AdRequest request) {
        this.request = request;
        // Content is always null from this constructor, so the ad loads from its url.
        this.content = null;
    }

    @Override
    public String toString() {
        return "AdRequestWrapper(url=" + request.url + ", redirects=" + redirects + ")";
    }
}
