package com.vellerio.sdk.internal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client settings the SDK's own calls use.
 */
public final class HttpClientBuilder {

    /**
     * Each call returns a fresh builder, so one caller's extra settings never reach another's
     * client.
     */
    public OkHttpClient.Builder defaults() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
    }
}
