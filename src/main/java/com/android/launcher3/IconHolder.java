package com.android.launcher3;

import android.widget.ImageView;

/**
 * Holds the view that a loaded icon is shown in.
 */
public class IconHolder {
    public ImageView imageView;
    /** The system drag started from the icon, or null. */
    public DragSession dragSession;
}
