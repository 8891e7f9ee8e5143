/*
 * Wraps text as a value that converts to a number, a string and a boolean.
 */
package com.android.launcher3;

public final class StringValue implements Value {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    /**
     * Blank text is 0; text that is no number is NaN.
     */
    @Override
    public Double toNumber() {
        // Surrounding whitespace is dropped first, so " 12 " gives 12.0.
        String text = value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String asString() {
        return value;
    }

    @Override
    public Boolean asBoolean() {
        // Only the empty string is false; " " and "0" both give true.
        return !value.isEmpty();
    }
}
