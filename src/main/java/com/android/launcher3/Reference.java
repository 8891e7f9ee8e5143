package com.android.launcher3;

/**
 * A name; a Scope resolves it to the value bound to it, and an unbound one stands as its name.
 */
public final class Reference implements Value {
    public final String name;

    public Reference(String name) {
        this.name = name;
    }

    @Override
    public Double toNumber() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return name;
    }

    @Override
    public Boolean asBoolean() {
        return true;
    }
}
