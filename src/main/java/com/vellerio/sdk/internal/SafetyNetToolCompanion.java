/*
 * Empty companion holder; the byte constructor only delegates to the private one.
 */
package com.vellerio.sdk.internal;

public final class SafetyNetToolCompanion {

    private SafetyNetToolCompanion() {
    }

    public SafetyNetToolCompanion(byte marker) {
        this();
    }
}
