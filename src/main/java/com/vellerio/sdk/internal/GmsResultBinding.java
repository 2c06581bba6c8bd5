/*
 * Pairs an object with the PendingResult and ResultCallback classes of Google Play services,
 * looked up by name. The constructor throws ClassNotFoundException when those classes are not on
 * the classpath.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.internal.Intrinsics;

public final class GmsResultBinding {

    final Object instance;
    final Class pendingResultClass;
    final Class resultCallbackClass;

    public GmsResultBinding(Object instance) throws ClassNotFoundException {
        Intrinsics.checkParameterIsNotNull(instance, "instance");
        this.instance = instance;
        this.pendingResultClass = Class.forName("com.google.android.gms.common.api.PendingResult");
        this.resultCallbackClass = Class.forName("com.google.android.gms.common.api.ResultCallback");
    }
}
