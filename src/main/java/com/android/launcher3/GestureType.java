package com.android.launcher3;

/**
 * A state the launcher can be put in.
 */
public final class GestureType {
    public static final GestureType DEFAULT_TYPE = new GestureType(true);
    /** The overview: the recent tasks shown over the home screen. */
    public static final GestureType OVERVIEW = new GestureType(true);
    /** The state that the home screen's primary gesture puts it in. */
    public static final GestureType PRIMARY = new GestureType(true);

    /** The state shows the launcher's own screen (home, overview), where a pending window animation may run. */
    public final boolean isActive;

    public GestureType() {
        this(false);
    }

    public GestureType(boolean isActive) {
        this.isActive = isActive;
    }
}
