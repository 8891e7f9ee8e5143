package com.android.launcher3;

import android.view.View;

/**
 * Animates the launcher's content when an app opens or closes.
 */
public class LauncherAppTransitionManagerImpl {
    public View contentView;

    /** Puts the content back as it is at rest, after an animation that moved or faded it. */
    public void resetState() {
        contentView.setAlpha(1f);
        contentView.setTranslationY(0f);
    }
}
