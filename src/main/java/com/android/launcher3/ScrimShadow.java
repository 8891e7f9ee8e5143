package com.android.launcher3;

/**
 * A shadow at one edge of the drawer's scrim, moved sideways as the scrim changes.
 */
public final class ScrimShadow {
    public float offset;

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
