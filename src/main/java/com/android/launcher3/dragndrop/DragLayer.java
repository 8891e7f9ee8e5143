package com.android.launcher3.dragndrop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's top layer, over which items are dragged.
 */
public class DragLayer extends FrameLayout {

    /** The areas taken by drags in progress. */
    public static final List<Rect> dragRects = new ArrayList<>();

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
