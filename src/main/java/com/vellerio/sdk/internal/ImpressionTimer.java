/*
 * Runnable that starts the loader's countdown animation.
 */
package com.vellerio.sdk.internal;

public final class ImpressionTimer implements Runnable {
    final AdLoader adLoader;

    public ImpressionTimer(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        AdLoader.startCountdown(this.adLoader);
    }
}
