package com.vellerio.sdk.internal;

/**
 * The optional Play services classes, looked up by name before a block that needs them runs.
 */
public enum GmsApi {
    GoogleApiClient("com.google.android.gms.common.api.GoogleApiClient"),
    SafetyNetApi("com.google.android.gms.safetynet.SafetyNetApi"),
    AdvertisingIdClient("com.google.android.gms.ads.identifier.AdvertisingIdClient");

    /**
     * Each className is fully qualified, as a lookup by name requires.
     */
    final String className;

    GmsApi(String className) {
        this.className = className;
    }
}
