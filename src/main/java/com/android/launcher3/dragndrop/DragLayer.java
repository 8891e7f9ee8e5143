package com.android.launcher3.dragndrop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer that dragged views are drawn in, above the home screen.
 */
public class DragLayer extends FrameLayout {
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The areas taken by drags in progress. */
    public static final List<Rect> dragRects = new ArrayList<>();

    /** Lays the layer out again once a change held back during a drag may apply. */
    public void runDeferredUpdate() {
        requestLayout();
        invalidate();
    }
}
