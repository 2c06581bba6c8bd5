package com.vellerio.sdk.internal;

import java.net.InetAddress;
import java.net.URI;

import kotlin.jvm.internal.Intrinsics;

public final class UrlUtils {

    public static String extractHost(String url) {
        URI uri = URI.create(url);
        String host = uri.getHost();
        // getHost returns null for URIs with no host, such as relative ones, and this check would
        // then fail.
        Intrinsics.checkExpressionValueIsNotNull(host, "URI.create(url).host");
        return host;
    }

    /**
     * The whole string is looked up as a host name; a full URL with a scheme will not resolve.
     */
    public static boolean isResolvable(String host) {
        boolean result;
        try {
            // Makes a blocking DNS lookup, so this does not belong on the main thread.
            result = InetAddress.getByName(host) != null;
        } catch (Throwable ignored) {
            result = false;
        }
        return result;
    }

    private UrlUtils(){
        INSTANCE = this;
    }

    public static UrlUtils INSTANCE;

    static {
        new UrlUtils();
    }
}
