package com.android.quickstep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The menu of a recent task.
 */
public class TaskMenuView extends FrameLayout {
    public boolean closed;

    public TaskMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
