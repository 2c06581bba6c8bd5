package com.vellerio.sdk.internal;

import kotlin.reflect.KProperty;

/**
 * The backing of a delegated property.
 */
public interface ObservableValue {

    Object getValue(KProperty property);

    void setValue(KProperty property, Object value);
}
