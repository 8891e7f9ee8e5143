package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import projekt.launcher.ProjektLauncher;

/**
 * A view shown over the home screen until it is closed, such as an open folder.
 */
public abstract class AbstractFloatingView extends LinearLayout {

    public AbstractFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the view off the home screen. */
    public abstract void onCloseComplete();

    /** Closes the view; unless a view waits for its own close to end, it leaves at once. */
    public void close(boolean animate) {
        onCloseComplete();
    }

    /** Closes the views open over the running home screen; types is a mask of kinds, 0 closes none. */
    public static void closeOpenViews(Context context, boolean animate, int types) {
        ProjektLauncher launcher = IconPackHost.getInstance(context).launcher;
        if (types != 0 && launcher != null && launcher.rootView instanceof ViewGroup) {
            close((ViewGroup) launcher.rootView);
        }
    }

    private static void close(ViewGroup group) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            final View child = group.getChildAt(i);
            if (child instanceof AbstractFloatingView) {
                ((AbstractFloatingView) child).close(true);
            } else if (child instanceof ViewGroup) {
                close((ViewGroup) child);
            }
        }
    }
}
