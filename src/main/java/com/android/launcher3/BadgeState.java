package com.android.launcher3;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.view.View;

/**
 * What a badge is drawn with: the icon's outline and, for a disabled item, a grey filter.
 */
public class BadgeState {
    public final View host;
    public Path pathForIcon;
    /** Whether the outline is an icon's (not a placeholder's). */
    public boolean hasIcon;
    public ColorMatrixColorFilter colorFilter;

    public BadgeState(View host) {
        this.host = host;
    }

    /** Draws the host again with the new state. */
    public void invalidate() {
        host.invalidate();
    }
}
