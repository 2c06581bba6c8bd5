/*
 * Empty marker type whose byte constructor only delegates to the private one.
 */
package com.vellerio.sdk.internal;

public final class ConnectedCallbackMarker {
    private ConnectedCallbackMarker() {
    }

    public ConnectedCallbackMarker(byte b) {
        this();
    }
}
