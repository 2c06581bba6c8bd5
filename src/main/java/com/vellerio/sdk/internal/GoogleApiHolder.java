/*
 * Runs a SafetyNet attestation through Google Play services by reflection alone. connect creates a
 * one-count latch, builds a GoogleApiClient with the SafetyNet API, a connection-failed proxy and
 * a connected-callback proxy wrapping AttestInvoker, and then connects. After that it blocks up to
 * 2000 ms on the latch. JwsResultHandler stores the JWS result in the static token, counts the
 * latch down and calls stop. The token and the last built client are static and volatile, so they
 * are shared across instances and threads.
 */
package com.vellerio.sdk.internal;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleApiHolder {

    public static final SafetyNetToolCompanion Companion = new SafetyNetToolCompanion((byte) 0);
    private GoogleApiClientReflector apiClient;
    /**
     * Created at the start of each connect. getConnectedLatch throws if connect has never run on
     * this instance.
     */
    private CountDownLatch connectedLatch;

    /**
     * Null until a result arrives, and an empty string if the result was not a String.
     */
    private static volatile String token = null;
    /**
     * The most recently built client, whichever instance built it.
     */
    private static volatile GoogleApiClientReflector sharedClient = null;

    public static final GoogleApiClientReflector getApiClient(GoogleApiHolder safetyNetTool) {
        return safetyNetTool.apiClient;
    }

    /**
     * Passes a label, both GmsApi entries and GoogleApiDisconnector to
     * ClassGuardKt.runIfClassesPresent.
     */
    public static final void stop() {
        ClassGuardKt.runIfClassesPresent("SafetyTool.stop", new GmsApi[]{GmsApi.GoogleApiClient, GmsApi.SafetyNetApi}, GoogleApiDisconnector.INSTANCE);
    }

    public static final void connect(GoogleApiHolder safetyNetTool, Context context) {
        try {
            // The latch must exist before the client connects, because JwsResultHandler counts it
            // down and getConnectedLatch throws while it is null.
            safetyNetTool.connectedLatch = new CountDownLatch(1);
            GoogleApiClientBuilder googleApiClientBuilder = new GoogleApiClientBuilder(context);
            Class<?> cls = Class.forName("com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener");
            // Connection failures go to a proxy backed by NullInvocationHandler.
            Object newProxyInstance = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new NullInvocationHandler());
            Intrinsics.checkExpressionValueIsNotNull(newProxyInstance, "Proxy.newProxyInstance(c\u2026f(cls), FailedListener())");
            AttestInvoker attestInvoker = new AttestInvoker(safetyNetTool);
            Intrinsics.checkParameterIsNotNull(attestInvoker, "block");
            Class<?> cls2 = Class.forName("com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks");
            // On connection, the proxy's handler runs AttestInvoker with this holder.
            Object newProxyInstance2 = Proxy.newProxyInstance(cls2.getClassLoader(), new Class[]{cls2}, new ConnectedCallbackHandler(attestInvoker));
            Intrinsics.checkExpressionValueIsNotNull(newProxyInstance2, "Proxy.newProxyInstance(c\u2026, SuccessListener(block))");
            Class<?> cls3 = Class.forName("com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks");
            Method method = googleApiClientBuilder.builderClass.getMethod("addConnectionCallbacks", cls3);
            method.invoke(googleApiClientBuilder.builder, newProxyInstance2);
            Class<?> cls4 = Class.forName("com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener");
            Method method2 = googleApiClientBuilder.builderClass.getMethod("addOnConnectionFailedListener", cls4);
            method2.invoke(googleApiClientBuilder.builder, newProxyInstance);
            Object obj = googleApiClientBuilder.safetyNetApi;
            Intrinsics.checkExpressionValueIsNotNull(obj, "builder.SAFETY_NET_API");
            Intrinsics.checkParameterIsNotNull(obj, "api");
            // The SafetyNet API object from the builder wrapper is added through Builder.addApi.
            googleApiClientBuilder.builderClass.getMethod("addApi", Class.forName("com.google.android.gms.common.api.Api")).invoke(googleApiClientBuilder.builder, obj);
            Method method3 = googleApiClientBuilder.builderClass.getMethod("build", new Class[0]);
            Object invoke = method3.invoke(googleApiClientBuilder.builder, new Object[0]);
            Intrinsics.checkExpressionValueIsNotNull(invoke, "buildMethod.invoke(instance)");
            safetyNetTool.apiClient = new GoogleApiClientReflector(invoke);
            // Published statically, so the client can be reached without this instance.
            sharedClient = safetyNetTool.apiClient;
            GoogleApiClientReflector googleApiClientReflector = safetyNetTool.apiClient;
            if (googleApiClientReflector != null) {
                Method method4 = googleApiClientReflector.googleApiClientClass.getMethod("connect", new Class[0]);
                method4.invoke(googleApiClientReflector.instance, new Object[0]);
            }
            CountDownLatch countDownLatch = safetyNetTool.connectedLatch;
            if (countDownLatch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("latch");
            }
            // Returns when the result handler counts down or after 2000 ms, whichever comes first.
            // The boolean result is ignored, so on a timeout the token may still be null. The
            // calling thread blocks for this whole wait.
            countDownLatch.await(2000L, TimeUnit.MILLISECONDS);
        } catch (Throwable thrown) {
            // Every throwable, including reflection's InvocationTargetException and
            // ClassNotFoundException, is rethrown unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static final void setToken(String str) {
        token = str;
    }

    public static final String getToken() {
        return token;
    }

    public static final CountDownLatch getConnectedLatch(GoogleApiHolder safetyNetTool) {
        CountDownLatch countDownLatch = safetyNetTool.connectedLatch;
        if (countDownLatch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("latch");
        }
        return countDownLatch;
    }

    public static final GoogleApiClientReflector getSharedClient() {
        return sharedClient;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
