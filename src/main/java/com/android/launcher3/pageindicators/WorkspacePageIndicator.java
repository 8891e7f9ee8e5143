package com.android.launcher3.pageindicators;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The line under the home screen pages; it shows while the pages scroll.
 */
public class WorkspacePageIndicator extends View {
    public final Paint linePaint = new Paint();

    public WorkspacePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineAlpha(int alpha) {
        linePaint.setAlpha(alpha);
        invalidate();
    }
}
