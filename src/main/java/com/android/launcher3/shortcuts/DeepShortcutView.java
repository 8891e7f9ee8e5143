/*
 * Lays out a shortcut row horizontally: a fixed square icon view, then a label filling the
 * remaining width.
 */
package com.android.launcher3.shortcuts;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.ShortcutDetails;
import com.android.launcher3.ShortcutInfo;

/**
 * A deep shortcut's row in an app's popup: the shortcut's icon, then its label.
 */
public class DeepShortcutView extends LinearLayout {
    public ShortcutInfo shortcutInfo;
    public ShortcutDetails shortcutDetails;
    public final View iconView;
    public final BubbleTextView bubbleTextView;

    public DeepShortcutView(Context context) {
        super(context);
        // 32dp in pixels, for example 64 at density 2.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        iconView = new View(context);
        addView(iconView, new LayoutParams(size, size));
        bubbleTextView = new BubbleTextView(context, null);
        bubbleTextView.setTextColor(0xFF000000);
        // Zero width with weight 1 makes the label take all the space left after the icon.
        addView(bubbleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
