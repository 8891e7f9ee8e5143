package com.android.launcher3.dragndrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer that dragged views are drawn in, above the home screen.
 */
public class DragLayer extends FrameLayout {
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the layer out again once a change held back during a drag may apply. */
    public void runDeferredUpdate() {
        requestLayout();
        invalidate();
    }
}
