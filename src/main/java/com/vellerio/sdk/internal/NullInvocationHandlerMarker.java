/*
 * Empty marker type; its byte constructor just delegates to the private one.
 */
package com.vellerio.sdk.internal;

public final class NullInvocationHandlerMarker {
    private NullInvocationHandlerMarker() {
    }

    public NullInvocationHandlerMarker(byte b) {
        this();
    }
}
