/*
 * Empty companion type whose byte constructor only delegates to the private one.
 */
package com.vellerio.sdk.internal;

public final class DeviceIdsCompanion {
    private DeviceIdsCompanion() {
    }

    public DeviceIdsCompanion(byte b) {
        this();
    }
}
