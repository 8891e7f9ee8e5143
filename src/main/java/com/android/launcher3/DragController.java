package com.android.launcher3;

/**
 * Runs drags on the home screen.
 */
public class DragController {
    public boolean dragging;

    public void cancelDrag() {
        dragging = false;
    }

    /** State 0 is idle: no drag runs. */
    public void setState(int state) {
        dragging = state != 0;
    }
}
