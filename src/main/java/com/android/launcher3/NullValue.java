/*
 * The null value: it counts as the number 0.0, prints as "null" and is false.
 */
package com.android.launcher3;

public final class NullValue implements Value {
    @Override
    public Double toNumber() {
        return 0.0;
    }

    @Override
    public String asString() {
        return "null";
    }

    @Override
    public Boolean asBoolean() {
        return false;
    }
}
