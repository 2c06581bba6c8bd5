/*
 * Deferred task that reads the device UUID and the advertising ID for the stored context and
 * writes both onto the shared DeviceIds object as cached values, so later readers of that object
 * see them.
 */
package com.vellerio.sdk.internal;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdvertisingIdTask extends Lambda implements Function0 {
    final Context context;
    final DeviceIds provider;

    public AdvertisingIdTask(DeviceIds deviceIds, Context context) {
        super(0);
        this.provider = deviceIds;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        this.provider.cachedUuid = DeviceIds.getUuid(this.context);
        this.provider.cachedAdvertisingId = DeviceIds.getAdvertisingId(this.context);
        return new Object();
    }
}
