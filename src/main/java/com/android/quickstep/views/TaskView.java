package com.android.quickstep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One task (an app's window) in the recents list.
 */
public class TaskView extends FrameLayout {

    public TaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
