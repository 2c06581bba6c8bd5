package com.vellerio.sdk.internal;

import kotlin.reflect.KProperty;

/**
 * A property value that calls afterChange with the old and new value on every set.
 */
public abstract class ObservableValueBase implements ObservableValue {

    private Object value;

    protected ObservableValueBase(Object initialValue) {
        this.value = initialValue;
    }

    @Override
    public Object getValue(KProperty property) {
        return value;
    }

    @Override
    public void setValue(KProperty property, Object newValue) {
        Object oldValue = value;
        value = newValue;
        afterChange(property, oldValue, newValue);
    }

    protected abstract void afterChange(KProperty property, Object oldValue, Object newValue);
}
