/*
 * Lays the children out as a FrameLayout first, then moves each child whose layout params are this
 * class's with fixedPosition set. Such a child goes to its x, y at its measured size, and every
 * other child keeps the frame's placement.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer whose children may stand at a fixed place (LayoutParams.fixedPosition: at x, y) rather
 * than where the frame puts them.
 */
public class WidgetLayout extends FrameLayout {
    public WidgetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x, y;
        public boolean fixedPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The frame's pass must run first so the fixed placement overrides it; e.g. x 40, y 100
        // and a measured 200 by 80 child give bounds 40,100 to 240,180.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).fixedPosition) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
            }
        }
    }
}
