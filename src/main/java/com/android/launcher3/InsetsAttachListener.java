/*
 * A one-shot listener that, on first attach, removes itself and asks the view to apply window
 * insets again; detach does nothing.
 */
package com.android.launcher3;

import android.view.View;

public final class InsetsAttachListener implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
            view.requestApplyInsets();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    }
