/*
 * Proxy invocation handler that ignores every call and returns null whatever the method; DEFAULT
 * is a marker constant.
 */
package com.vellerio.sdk.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class NullInvocationHandler implements InvocationHandler {
    public static final NullInvocationHandlerMarker DEFAULT = new NullInvocationHandlerMarker((byte) 0);

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
