package com.vellerio.sdk.internal;

public final class DefaultAdTag {
    // Sentinel value stored as fallback url when the fallback url is disabled
    private static String defaultTagId = "no.ad-for.you";

    public static final String getDefaultTagId() {
        return defaultTagId;
    }
}
