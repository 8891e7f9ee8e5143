package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The view of one workspace item: the icon with its label, a BubbleTextView.
 */
public class WorkspaceItemView extends TextView {
    public WorkspaceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
