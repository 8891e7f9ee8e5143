/*
 * Wraps a Boolean as a Value: true gives 1.0 and false 0.0, and a null Boolean makes toNumber and
 * asString throw.
 */
package com.android.launcher3;

public final class BooleanValue implements Value {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public Double toNumber() {
        return value ? 1.0 : 0.0;
    }

    @Override
    public String asString() {
        return value.toString();
    }

    @Override
    public Boolean asBoolean() {
        return value;
    }
}
