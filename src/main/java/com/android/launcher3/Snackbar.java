package com.android.launcher3;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A message bar with one action at the bottom of the launcher.
 */
public class Snackbar extends FrameLayout {
    /** Runs when the bar is dismissed. */
    public Runnable callback;

    public Snackbar(Context context) {
        super(context);
    }

    public void dismiss(boolean animate) {
        final Runnable onDismissed = callback;
        callback = null;
        if (onDismissed != null) {
            onDismissed.run();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
