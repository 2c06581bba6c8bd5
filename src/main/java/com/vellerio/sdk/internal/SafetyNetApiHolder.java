/*
 * Loads the SafetyNetApi and SafetyNet classes by name and reads the static SafetyNet.SafetyNetApi
 * field value. Field initializers run before the constructor body, so a missing class throws
 * ClassNotFoundException before the field is read.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.internal.Intrinsics;

public final class SafetyNetApiHolder {
    final Class safetyNetApiClass = Class.forName("com.google.android.gms.safetynet.SafetyNetApi");
    private final Class safetyNetClass = Class.forName("com.google.android.gms.safetynet.SafetyNet");
    final Object safetyNetApi;

    public SafetyNetApiHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Object api = this.safetyNetClass.getField("SafetyNetApi").get(null);
        Intrinsics.checkExpressionValueIsNotNull(api, "safetyNetClass.getField(\"SafetyNetApi\").get(null)");
        this.safetyNetApi = api;
    }
}
