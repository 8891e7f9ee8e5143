package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The home screen's root view.
 */
public class LauncherRootView extends FrameLayout {

    public LauncherRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the home screen out again with the window's insets. */
    public void refresh() {
        requestApplyInsets();
        requestLayout();
    }
}
