package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view drawing an item's badge in the outline that its state holds.
 */
public class BadgeHost extends View {
    public final BadgeState badgeState = new BadgeState(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeState.pathForIcon != null) {
            paint.setColorFilter(badgeState.colorFilter);
            canvas.drawPath(badgeState.pathForIcon, paint);
        }
    }
}
