package com.android.launcher3;

import android.graphics.PointF;

/**
 * Turns touches on the home screen into gestures.
 */
public class TouchHandler {
    public final Launcher holder;
    /** Where the last touch went down on the home screen. */
    public final PointF lastTouchPoint = new PointF();

    public TouchHandler(Launcher holder) {
        this.holder = holder;
    }

    /** The one-finger double tap. */
    public static final class GestureListener {
        public final TouchHandler this$0;

        public GestureListener(TouchHandler touchHandler) {
            this$0 = touchHandler;
        }
    }

    /** The two-finger double tap. */
    public static final class DoubleTapListener {
        public final TouchHandler this$0;

        public DoubleTapListener(TouchHandler touchHandler) {
            this$0 = touchHandler;
        }
    }
}
