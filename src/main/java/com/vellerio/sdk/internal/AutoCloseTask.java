/*
 * Runnable that swaps the loader's progress view for its close button.
 */
package com.vellerio.sdk.internal;

public final class AutoCloseTask implements Runnable {
    final AdLoader adLoader;

    public AutoCloseTask(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        AdLoader.showCloseButton(this.adLoader);
    }
}
