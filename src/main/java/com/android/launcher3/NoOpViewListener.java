/*
 * Both attach-state callbacks are empty, so registering this listener reacts to neither event.
 */
package com.android.launcher3;

import android.view.View;

public class NoOpViewListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
