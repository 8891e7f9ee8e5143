package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar of drop targets shown at the top of the screen during a drag; it fades in and out.
 */
public class DropTargetBar extends LinearLayout {
    public DropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
