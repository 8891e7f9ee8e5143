package com.android.launcher3.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A folder's icon on the home screen, with its name below.
 */
public class FolderIcon extends FrameLayout {

    public TextView mFolderName;
    /** While true, changes to the folder don't redraw the icon. */
    public boolean ignoreUpdates;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
