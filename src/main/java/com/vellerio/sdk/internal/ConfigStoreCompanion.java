/*
 * Holds no state; the byte constructor ignores its argument and delegates.
 */
package com.vellerio.sdk.internal;

public final class ConfigStoreCompanion {
    private ConfigStoreCompanion() {
    }

    public ConfigStoreCompanion(byte b) {
        this();
    }
}
