package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The dock at the bottom of the home screen.
 */
public class Hotseat extends FrameLayout {
    public final AppContextHolder contextHolder;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextHolder = IconPackHost.getInstance(context).appContextHolder;
    }
}
