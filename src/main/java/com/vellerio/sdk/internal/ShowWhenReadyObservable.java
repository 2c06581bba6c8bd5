/*
 * Observable Boolean delegate behind AdManager.showWhenReady. It logs only when a set actually
 * changes the value; setting the same value is silent.
 */
package com.vellerio.sdk.internal;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ShowWhenReadyObservable extends ObservableProperty {
    final Object initialValue;

    ShowWhenReadyObservable(Object initialValue, Object value) {
        // The second argument becomes the stored value; initialValue is kept but not read here.
        super(value);
        this.initialValue = initialValue;
    }

    @Override
    protected final void afterChange(KProperty property, Object oldValue, Object newValue) {
        boolean newFlag = (Boolean) newValue;
        boolean oldFlag = (Boolean) oldValue;
        if (oldFlag != newFlag) {
            SdkLog.debug("AdDialogLauncher: showWhenReady changed to " + newFlag + " (from: " + oldFlag + ")");
        }
    }
}
