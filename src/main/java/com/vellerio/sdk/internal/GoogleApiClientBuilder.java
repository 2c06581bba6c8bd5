/*
 * Reflectively gathers what is needed to build a GoogleApiClient: the Builder class, the value of
 * the static SafetyNet.API field, and a Builder instance bound to the given context. Every lookup
 * runs in the constructor, so a missing class, field or constructor throws there and no partly
 * built object is returned.
 */
package com.vellerio.sdk.internal;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleApiClientBuilder {
    final Object builder;
    final Class builderClass;
    final Object safetyNetApi;

    public GoogleApiClientBuilder(Context context) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.builderClass = Class.forName("com.google.android.gms.common.api.GoogleApiClient$Builder");
        Class safetyNetClass = Class.forName("com.google.android.gms.safetynet.SafetyNet");
        // get(null) reads a static field, so no SafetyNet instance is needed.
        this.safetyNetApi = safetyNetClass.getField("API").get(null);
        Constructor constructor = this.builderClass.getConstructor(new Class[]{Context.class});
        Object newInstance = constructor.newInstance(new Object[]{context});
        Intrinsics.checkExpressionValueIsNotNull(newInstance, "constructorApiBuilder.newInstance(context)");
        this.builder = newInstance;
    }
}
