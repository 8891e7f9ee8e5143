package com.android.launcher3;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a highlight over the focused item of a container, in the theme's highlight colour.
 */
public abstract class ItemDrawer implements View.OnFocusChangeListener {
    public final View container;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    protected ItemDrawer(View container) {
        this.container = container;
        TypedArray a = container.getContext().obtainStyledAttributes(
                new int[] {android.R.attr.colorControlHighlight});
        paint.setColor(a.getColor(0, 0x40000000));
        a.recycle();
    }

    /** Draws nothing while no item inside the container has the focus. */
    public void draw(Canvas canvas) {
        View focused = container.findFocus();
        if (focused == null || focused == container || !(container instanceof ViewGroup)) {
            return;
        }
        bounds.set(0, 0, focused.getWidth(), focused.getHeight());
        ((ViewGroup) container).offsetDescendantRectToMyCoords(focused, bounds);
        canvas.drawRect(bounds, paint);
    }

    /** An item gained or lost the focus: the container draws its highlight again. */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        container.invalidate();
    }

    /** Highlights the focused view itself, in the container's coordinates. */
    public static class ViewDrawer extends ItemDrawer {
        public ViewDrawer(View container) {
            super(container);
        }
    }
}
