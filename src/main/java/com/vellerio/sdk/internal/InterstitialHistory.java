package com.vellerio.sdk.internal;

import java.util.LinkedList;

/**
 * The activities an auto interstitial was shown for, newest last. It starts with one empty entry,
 * so there is always a last one to compare with.
 */
public final class InterstitialHistory {
    final LinkedList<String> activityHistory = new LinkedList<String>();
    final int maxSize = 10;

    public InterstitialHistory() {
        // Starting with "" lets getLast() run before any interstitial without a
        // NoSuchElementException.
        activityHistory.add("");
    }
}
