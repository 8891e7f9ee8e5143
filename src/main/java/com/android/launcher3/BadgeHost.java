package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An item's view that draws a badge (its notification dot) on the icon's outline that its state
 * holds: a BubbleTextView.
 */
public class BadgeHost extends WorkspaceItemView {
    public final BadgeState badgeState = new BadgeState(this);

    public BadgeHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
