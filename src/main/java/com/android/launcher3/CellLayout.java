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

    /** Whether the point, in the layer's coordinates, is on this page while it shows; out gets its cell. */
    public boolean cellAt(View layer, float x, float y, int[] out) {
        int[] at = new int[2], layerAt = new int[2];
        getLocationInWindow(at);
        layer.getLocationInWindow(layerAt);
        float left = x - (at[0] - layerAt[0]), top = y - (at[1] - layerAt[1]);
        if (!isShown() || left < 0 || top < 0 || left >= getWidth() || top >= getHeight()) {
            return false;
        }
        out[0] = (int) (left * countX / getWidth());
        out[1] = (int) (top * countY / getHeight());
        return true;
    }

    /** The view other than except that takes the cell, or null. */
    public View childAt(int[] cell, View except) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo item = (ItemInfo) child.getTag();
            if (child != except && cell[0] >= item.cellX && cell[0] < item.cellX + item.spanX
                    && cell[1] >= item.cellY && cell[1] < item.cellY + item.spanY) {
                return child;
            }
        }
        return null;
    }

    /** Animates the child's cell to the install's progress, drawn as a bar along the cell's foot; 0 hides it. */
    public void setProgress(View child, float value) {
        int index = indexOfChild(child);
        if (progress.length < getChildCount()) {
            progress = java.util.Arrays.copyOf(progress, getChildCount());
            dirtyRects = java.util.Arrays.copyOf(dirtyRects, getChildCount());
        }
        dirtyRects[index] = new Rect(child.getLeft(), child.getBottom() - child.getHeight() / 16, child.getRight(), child.getBottom());
        AnimationState state = new AnimationState();
        state.bitmap = ((ItemInfoWithIcon) child.getTag()).iconBitmap;
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(progress[index], value);
        animator.addUpdateListener(new CellLayoutUpdateListener(this, state, index));
        animator.start();
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < progress.length; i++) {
            if (dirtyRects[i] != null && progress[i] > 0) {
                Rect bar = dirtyRects[i];
                canvas.drawRect(bar.left, bar.top, bar.left + bar.width() * progress[i], bar.bottom, PROGRESS_PAINT);
            }
        }
    }

    private static final android.graphics.Paint PROGRESS_PAINT = new android.graphics.Paint();

    static {
        PROGRESS_PAINT.setColor(0xFF4CAF50);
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
