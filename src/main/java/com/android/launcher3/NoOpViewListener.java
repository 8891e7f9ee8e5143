package com.android.launcher3;

import android.view.View;

/**
 * Attach and detach do nothing; subclasses override only what they need.
 */
public class NoOpViewListener implements AnimationCallback {
    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onViewDetached(View view) {
    }
}
