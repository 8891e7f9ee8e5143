package com.android.launcher3.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A sheet at the bottom of the screen that teaches a gesture; only its top shows until expanded.
 */
public class BottomUserEducationView extends FrameLayout {
    public boolean expanded;

    public BottomUserEducationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setTranslationY(expanded ? 0 : getHeight() / 2f);
    }
}
