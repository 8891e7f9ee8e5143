package com.android.launcher3;

import java.util.Arrays;
import java.util.List;

public final class MathUtils {
    private MathUtils() {
    }

    /** A list view of the array. */
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return Arrays.asList(array);
    }
}
