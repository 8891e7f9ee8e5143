package com.android.launcher3;

/** The icon shape offered first, as an index into the offered shapes. */
public final class IconShapeDefaults {
    public static final String DEFAULT_SHAPE = "0";

    private IconShapeDefaults() {
    }
}
