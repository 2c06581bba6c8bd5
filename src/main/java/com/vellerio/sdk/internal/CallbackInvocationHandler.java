/*
 * InvocationHandler for reflective proxies of a one-argument callback interface. Whatever method
 * is invoked, its first argument is wrapped in an AttestationResultHolder and passed to the
 * callback, and the proxy call returns null.
 */
package com.vellerio.sdk.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackInvocationHandler implements InvocationHandler {

    public static final CallbackInvocationHandlerCompanion Companion = new CallbackInvocationHandlerCompanion((byte) 0);

    private final Function1 callback;

    public CallbackInvocationHandler(Function1 callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws ClassNotFoundException {
        Function1 resultBlock = this.callback;
        // A method called with no arguments gets null args and throws here. An empty array would
        // fail at args[0] instead.
        if (args == null) {
            Intrinsics.throwNpe();
        }
        Object invoke = args[0];
        resultBlock.invoke(new AttestationResultHolder(invoke));
        return null;
    }
}
