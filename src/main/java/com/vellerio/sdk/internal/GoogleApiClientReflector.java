/*
 * Wraps a given object together with the GoogleApiClient class, resolved by name in the
 * constructor, which throws ClassNotFoundException when that class is absent.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleApiClientReflector {
    final Class googleApiClientClass;
    final Object instance;

    public GoogleApiClientReflector(Object instance) throws ClassNotFoundException {
        Intrinsics.checkParameterIsNotNull(instance, "instance");
        this.instance = instance;
        this.googleApiClientClass = Class.forName("com.google.android.gms.common.api.GoogleApiClient");
    }
}
