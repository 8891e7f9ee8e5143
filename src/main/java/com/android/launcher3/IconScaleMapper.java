package com.android.launcher3;

/**
 * Maps an enum value to the branch that handles it.
 */
public final class IconScaleMapper {

    private IconScaleMapper() {
    }

    public static int ordinalOf(Enum<?> value) {
        return value.ordinal();
    }
}
