package com.airbnb.lottie;

import android.content.Context;
import android.content.res.TypedArray;

import com.android.launcher3.OperatorFunction;
import com.android.launcher3.Value;
import com.google.android.gms.internal.measurement.Operation;

import java.util.List;

public final class ThemeAndExpressionUtils {

    private ThemeAndExpressionUtils() {
    }

    /**
     * The colour that the context's theme gives the attribute, or 0 when it gives none.
     */
    public static int getAttrColor(Context context, int attr) {
        final TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /**
     * The flag that the context's theme gives the attribute, or false when it gives none.
     */
    public static boolean getAttrBoolean(Context context, int attr) {
        final TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }

    /**
     * The operation of that name; an unknown or null name throws.
     */
    public static Operation operationOf(String name) {
        for (Operation operation : Operation.values()) {
            if (operation.name().equals(name)) {
                return operation;
            }
        }
        throw new IllegalArgumentException("Unsupported command: " + name);
    }

    /**
     * Throws unless the operation is given exactly count arguments.
     */
    public static void checkArgumentCount(String name, int count, List arguments) {
        if (arguments.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s",
                    name, count, arguments.size()));
        }
    }

    /**
     * The number as a signed 32-bit integer: truncated, wrapped modulo 2^32; NaN and the
     * infinities give 0.
     */
    public static int toInt32(double number) {
        return (int) toUint32(number);
    }

    /**
     * The number as an unsigned 32-bit integer: truncated, wrapped modulo 2^32; NaN and the
     * infinities give 0.
     */
    public static long toUint32(double number) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return 0;
        }
        double truncated = number < 0 ? Math.ceil(number) : Math.floor(number);
        return ((long) (truncated % 4294967296.0)) & 0xFFFFFFFFL;
    }

    /**
     * Strict equality: values of different kinds are never equal.
     */
    public static boolean strictEquals(Value first, Value second) {
        return first.getClass().equals(second.getClass()) && OperatorFunction.isEqual(first, second);
    }
}
