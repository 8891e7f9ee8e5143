package com.android.launcher3.pageindicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.DispatchingRunnable;

/**
 * The line under the home screen pages; it shows while the pages scroll.
 */
public class WorkspacePageIndicator extends View {
    public final Paint linePaint = new Paint();
    /** The pages there are, and the one shown: the line takes that page's share of the width. */
    public int markersCount, activePage;
    /** How long the line stays once the pages rest. */
    private static final long FADE_OUT_DELAY_MS = 1000;
    private final Runnable fadeOut = new DispatchingRunnable(this);

    public WorkspacePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setAlpha(0);
    }

    public void setLineAlpha(int alpha) {
        linePaint.setAlpha(alpha);
        invalidate();
    }

    /** Shows the line at the page shown, then fades it out once the pages have rested a moment. */
    public void setActivePage(int page, int count) {
        activePage = page;
        markersCount = count;
        setLineAlpha(255);
        removeCallbacks(fadeOut);
        postDelayed(fadeOut, FADE_OUT_DELAY_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (markersCount > 0) {
            float width = getWidth() / (float) markersCount;
            canvas.drawRect(activePage * width, getHeight() / 3f, (activePage + 1) * width, getHeight() * 2 / 3f, linePaint);
        }
    }
}
