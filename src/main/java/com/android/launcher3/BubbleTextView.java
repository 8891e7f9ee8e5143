package com.android.launcher3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A home screen item's label and icon. */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The icon shown above the label. */
    public Drawable icon;

    /** Shows the shortcut again, with its icon, when its promise state changed. */
    public void setPromiseState(ShortcutInfo info, boolean promiseStateChanged) {
        if (promiseStateChanged) {
            setTag(info);
            setText(info.title);
            setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }
}
