package com.android.launcher3;

import android.view.View;

/**
 * Redraws the view that shows a painter's text once its font is applied.
 */
public final class ViewRefreshCallback implements TextPainter.Callback {
    public final View view;

    public ViewRefreshCallback(View view) {
        this.view = view;
    }
}
