/*
 * Empty companion holder; the byte constructor only delegates to the private one.
 */
package com.vellerio.sdk.internal;

public final class CallbackInvocationHandlerCompanion {

    private CallbackInvocationHandlerCompanion() {
    }

    public CallbackInvocationHandlerCompanion(byte marker) {
        this();
    }
}
