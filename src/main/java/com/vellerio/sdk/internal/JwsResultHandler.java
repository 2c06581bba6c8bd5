/*
 * Handles the SafetyNet attestation result. It calls getJwsResult by reflection and stores the
 * outcome as the shared token, then releases the latch that connect waits on, and finally stops
 * the API client.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class JwsResultHandler extends Lambda implements Function1 {
    final AttestInvoker owner;

    JwsResultHandler(AttestInvoker attestInvoker) {
        super(1);
        this.owner = attestInvoker;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            AttestationResultHolder holder = (AttestationResultHolder) obj;
            Intrinsics.checkParameterIsNotNull(holder, "it");
            Object invoke = holder.attestationResultClass.getMethod("getJwsResult", new Class[0]).invoke(holder.instance, new Object[0]);
            if (!(invoke instanceof String)) {
                // A null or non-String result is treated as missing.
                invoke = null;
            }
            String str = (String) invoke;
            // Stored as an empty string when missing, so once a result has arrived the token is
            // never null. It is written before the latch is released, so the waiting thread reads
            // the new value.
            GoogleApiHolder.setToken(str != null ? str : "");
            AttestInvoker attestInvoker = this.owner;
            // Counting down lets connect return before its 2000 ms timeout.
            GoogleApiHolder.getConnectedLatch(attestInvoker.owner).countDown();
            GoogleApiHolder.stop();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Reflection failures are rethrown unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
