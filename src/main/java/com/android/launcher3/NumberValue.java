/*
 * Wraps a Double as a Value, converting it to a number, text and truth.
 */
package com.android.launcher3;

public final class NumberValue implements Value {
    public final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }

    @Override
    public Double toNumber() {
        return value;
    }

    /**
     * Whole numbers print without a fraction: 3.0 gives "3".
     */
    @Override
    public String asString() {
        double d = value;
        // NaN fails the rint test and infinities are excluded, so both print through
        // Double.toString.
        if (!Double.isInfinite(d) && d == Math.rint(d) && Math.abs(d) < 1e21) {
            return Long.toString((long) d);
        }
        return Double.toString(d);
    }

    @Override
    public Boolean asBoolean() {
        // NaN, 0.0 and -0.0 are false, and every other number, infinities too, is true.
        return !Double.isNaN(value) && value != 0;
    }
}
