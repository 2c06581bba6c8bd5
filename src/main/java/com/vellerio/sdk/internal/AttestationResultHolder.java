/*
 * Pairs a given object with the SafetyNetApi$AttestationResult class, which is loaded by name in
 * the constructor, so an absent Play services class surfaces there as ClassNotFoundException.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.internal.Intrinsics;

public final class AttestationResultHolder {
    final Class attestationResultClass;
    final Object instance;

    public AttestationResultHolder(Object instance) throws ClassNotFoundException {
        Intrinsics.checkParameterIsNotNull(instance, "instance");
        this.instance = instance;
        this.attestationResultClass = Class.forName("com.google.android.gms.safetynet.SafetyNetApi$AttestationResult");
    }
}
