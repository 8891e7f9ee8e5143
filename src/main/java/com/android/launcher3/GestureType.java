package com.android.launcher3;

/**
 * A state the launcher can be put in.
 */
public final class GestureType {
    public static final GestureType DEFAULT_TYPE = new GestureType();
    /** The same default state, under the names that the click listeners use. */
    public static final GestureType DEFAULT_GESTURE = DEFAULT_TYPE, kind = DEFAULT_TYPE;
    /** The overview: the recent tasks shown over the home screen. */
    public static final GestureType OVERVIEW = new GestureType(true);

    /** The state shows the recent apps, where a pending window animation may run. */
    public final boolean isActive;

    public GestureType() {
        this(false);
    }

    public GestureType(boolean isActive) {
        this.isActive = isActive;
    }
}
