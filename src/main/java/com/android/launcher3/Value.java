package com.android.launcher3;

/**
 * A value of the measurement expression language, seen as a number, a text or a truth value.
 */
public interface Value {
    Value BooleanTrue = new BooleanValue(true);
    Value BooleanFalse = new BooleanValue(false);

    Double toNumber();

    String asString();

    Boolean asBoolean();
}
