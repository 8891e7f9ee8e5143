package com.android.launcher3.pageindicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * Page dots whose active dot slides to the current page.
 */
public class PageIndicatorDots extends View {
    public float position;
    /** The pages there are: one dot each. */
    public int markersCount;
    /** The active dot's colour; the others take it at half its alpha. */
    public int color = Color.WHITE;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateToPosition(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(position, target);
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** A plain dot for each page, in a row at the centre; the active page's dot is opaque. */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float left = getWidth() / 2f - (markersCount - 1) * 2 * radius;
        for (int i = 0; i < markersCount; i++) {
            dotPaint.setColor(i == Math.round(position) ? color : ColorUtils.setAlphaComponent(color, Color.alpha(color) / 2));
            canvas.drawCircle(left + i * 4 * radius, radius, radius, dotPaint);
        }
    }
}
