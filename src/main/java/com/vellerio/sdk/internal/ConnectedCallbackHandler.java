/*
 * Proxy invocation handler that runs the stored callback whenever a call named onConnected arrives
 * and returns null for every call, including that one.
 */
package com.vellerio.sdk.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedCallbackHandler implements InvocationHandler {
    public static final ConnectedCallbackMarker MARKER = new ConnectedCallbackMarker((byte) 0);
    private final Function0 onConnected;

    public ConnectedCallbackHandler(Function0 onConnected) {
        Intrinsics.checkParameterIsNotNull(onConnected, "onConnected");
        this.onConnected = onConnected;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // A null method gives a null name, which compares unequal, so such a call runs nothing.
        if (Intrinsics.areEqual(method != null ? method.getName() : null, "onConnected")) {
            this.onConnected.invoke();
        }
        return null;
    }
}
