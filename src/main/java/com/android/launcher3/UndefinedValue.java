/*
 * The undefined value reads as NaN as a number, "undefined" as text and false as a truth value.
 */
package com.android.launcher3;

public final class UndefinedValue implements Value {
    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return "undefined";
    }

    @Override
    public Boolean asBoolean() {
        return false;
    }
}
