package com.vellerio.sdk.internal;

/**
 * Public restore of the fallback url. The actual change runs on the background thread.
 */
public final class RestoreFallbackUrl extends Lambda implements Function0 {
    public static final RestoreFallbackUrl INSTANCE = new RestoreFallbackUrl();

    RestoreFallbackUrl() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AdManager2 adManager2 = AdManager2.INSTANCE;
        AdManager2.runOnBackground(RestoreFallbackUrlTask.INSTANCE);
        return Unit.INSTANCE;
    }
}
