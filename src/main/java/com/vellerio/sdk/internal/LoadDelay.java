/*
 * Delay presets in milliseconds that Debouncer schedules against; STUCK_10 and STUCK_90 share
 * 10000 ms.
 */
package com.vellerio.sdk.internal;

public enum LoadDelay {
    PROBABLY_LOADED(1000), MAX_LOAD(25000), STUCK_10(10000), STUCK_90(10000);

    final long delayMs;

    LoadDelay(long delayMs) {
        this.delayMs = delayMs;
    }
}
