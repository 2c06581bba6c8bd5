/*
 * Holds the one AdLoader used for display, a showWhenReady flag whose changes are logged by
 * ShowWhenReadyObservable, and lastShowTime. The static helpers pass the SDK configuration and
 * application context through from SdkCore.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class AdManager {

    private static final KProperty[] delegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdManager.class),
            "showWhenReady", "getShowWhenReady()Z"))};

    private final ReadWriteProperty showWhenReadyDelegate;
    /**
     * Zero until assigned; nothing in this class assigns it.
     */
    public long lastShowTime;

    public static SdkConfiguration getConfig() {
        return SdkCore.getConfig();
    }

    /**
     * The SDK's view of the app: its application context.
     */
    public static SdkContext getSdkContext() {
        return new SdkContext(SdkCore.getActivityTracker().applicationContext);
    }

    public final void setShowWhenReady(boolean z) {
        showWhenReadyDelegate.setValue(this, delegates[0], z);
    }

    public final boolean getShowWhenReady() {
        return (Boolean) showWhenReadyDelegate.getValue(this, delegates[0]);
    }

    public final AdLoader adLoader = new AdLoader();

    public AdManager() {
        Boolean valueOf = false;
        // The flag starts false.
        this.showWhenReadyDelegate = new ShowWhenReadyObservable(valueOf, valueOf);
    }
}
