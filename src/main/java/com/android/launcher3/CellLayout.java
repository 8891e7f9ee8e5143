package com.android.launcher3;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A home screen page's grid of cells; each child stands in the cells its item names. An animated
 * cell redraws only its own rect.
 */
public class CellLayout extends FrameLayout {
    /** Each animated cell's progress, from 0 to 1. */
    public float[] progress = new float[0];
    /** The rect that each animated cell draws in. */
    public Rect[] dirtyRects = new Rect[0];
    /** The grid's cells across and down. */
    public int countX = 1, countY = 1;

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridSize(int x, int y) {
        countX = Math.max(1, x);
        countY = Math.max(1, y);
        requestLayout();
    }

    /** Puts the item's view in the item's cells. */
    public void addViewToCell(View view, ItemInfo item) {
        view.setTag(item);
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo item = (ItemInfo) child.getTag();
            child.measure(MeasureSpec.makeMeasureSpec(width / countX * item.spanX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / countY * item.spanY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cellWidth = (right - left) / countX, cellHeight = (bottom - top) / countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo item = (ItemInfo) child.getTag();
            int x = item.cellX * cellWidth, y = item.cellY * cellHeight;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
