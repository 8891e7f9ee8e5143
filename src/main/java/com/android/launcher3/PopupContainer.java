package com.android.launcher3;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A popup over the home screen, shown while open.
 */
public class PopupContainer extends FrameLayout {
    public boolean open;

    public PopupContainer(Context context) {
        super(context);
    }

    public void setOpen(boolean open) {
        this.open = open;
        setVisibility(open ? VISIBLE : GONE);
    }
}
