package com.android.launcher3;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns touches on the home screen into gestures.
 */
public class TouchHandler {
    public final Launcher holder;
    /** Where the last touch went down on the home screen. */
    public final PointF lastTouchPoint = new PointF();
    private GestureDetector detector;
    private final DoubleTapListener twoFingerTaps = new DoubleTapListener(this);

    public TouchHandler(Launcher holder) {
        this.holder = holder;
    }

    /** Hands a touch on the home screen to the one- and two-finger double taps. */
    public void onTouchEvent(MotionEvent ev) {
        if (detector == null) {
            detector = new GestureDetector(holder, new GestureListener(this));
        }
        detector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getPointerCount() == 2) {
            twoFingerTaps.onTwoFingerTap(ev);
        }
    }

    /** The one-finger double tap. */
    public static final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public final TouchHandler touchHandler;

        public GestureListener(TouchHandler touchHandler) {
            this.touchHandler = touchHandler;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            touchHandler.holder.rootView.post(new SwitchRunnable(this, new PointF(e.getX(), e.getY())));
            return true;
        }

        /** A swipe to the right on the first page pulls the overlay in. */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Launcher launcher = touchHandler.holder;
            if (e1 != null && launcher instanceof projekt.launcher.ProjektLauncher && launcher.workspace.currentPage == 0
                    && e2.getX() > e1.getX()) {
                ((projekt.launcher.ProjektLauncher) launcher).onOverlayScroll(Math.min(1f, (e2.getX() - e1.getX()) / launcher.rootView.getWidth()));
            }
            return false;
        }
    }

    /** The two-finger double tap. */
    public static final class DoubleTapListener {
        public final TouchHandler touchHandler;
        private long lastTapTime = -1;

        public DoubleTapListener(TouchHandler touchHandler) {
            this.touchHandler = touchHandler;
        }

        /** A second two-finger tap soon after the first is the gesture. */
        void onTwoFingerTap(MotionEvent e) {
            if (lastTapTime >= 0 && e.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                lastTapTime = -1;
                touchHandler.holder.rootView.post(new SwitchRunnable(this, new PointF(e.getX(), e.getY())));
            } else {
                lastTapTime = e.getEventTime();
            }
        }
    }
}
