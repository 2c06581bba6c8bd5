/*
 * Observable delegate behind AdLoader's state. Every set is logged with the new and old state,
 * even when the value does not change.
 */
package com.vellerio.sdk.internal;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class StateObservable extends ObservableProperty {
    final Object initialValue;

    StateObservable(Object initialValue, Object adState) {
        super(adState);
        this.initialValue = initialValue;
    }

    @Override
    protected final void afterChange(KProperty property, Object oldValue, Object newValue) {
        AdState newState = (AdState) newValue;
        AdState oldState = (AdState) oldValue;
        SdkLog.debug("AdLoader: state changed to " + newState + " (from " + oldState + ")");
    }
}
