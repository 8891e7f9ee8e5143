package com.android.launcher3;

import java.util.Objects;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * The first index of value in array, or -1.
     */
    public static int indexOf(Object[] array, Object value) {
        for (int i = 0; i < array.length; i++) {
            if (Objects.equals(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /** The elements as a list. */
    public static java.util.List<Object> listOf(Object... elements) {
        return java.util.Arrays.asList(elements);
    }
}
