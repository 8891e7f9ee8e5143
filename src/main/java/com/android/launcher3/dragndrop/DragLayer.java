package com.android.launcher3.dragndrop;

import android.content.Context;
import android.util.AttributeSet;

import com.android.launcher3.WidgetLayout;


/**
 * The layer that dragged views are drawn in, above the home screen.
 */
public class DragLayer extends WidgetLayout {
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the drags over this layer. */
    public com.android.launcher3.DragController dragController;

    /** A drag takes the touches from the views below once it runs, up to the lift that ends it. */
    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return dragController != null && dragController.dragging && dragController.onTouchEvent(this, event);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return dragController != null && dragController.onTouchEvent(this, event);
    }

    /** Lays the layer out again once a change held back during a drag may apply. */
    public void runDeferredUpdate() {
        requestLayout();
        invalidate();
    }
}
