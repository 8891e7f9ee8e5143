package com.android.launcher3;

import android.view.View;

import projekt.launcher.ProjektLauncher;

/**
 * Keeps the icon-pack strip above the dock whenever the strip is laid out.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ProjektLauncher launcher;

    public LayoutChangeListener(ProjektLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.setTranslationY(-launcher.findViewById(projekt.launcher.R.id.hotseat).getHeight());
    }
}
