/*
 * Applies a new alpha to the refresher's scrim view on run. The value is forced to 0.5 when the
 * view's settings are disabled, clamped to 0 to 1, and stored as scrimAlpha. It then slides any
 * present side shadows and requests a redraw.
 */
package com.android.launcher3;

import projekt.launcher.views.CustomScrimView;

public final class ScrimUpdateTask implements Runnable {
    public final NotificationRefresher owner;
    public final float alpha;

    public ScrimUpdateTask(NotificationRefresher owner, float alpha) {
        this.owner = owner;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        NotificationRefresher refresher = owner;
        float alpha = this.alpha;

        CustomScrimView scrimView = refresher.scrimView;

        if ( ! scrimView.settings.isEnabled()) {
            alpha = 0.5f;
        }
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        // Clamping example: 1.4 becomes 1.0 and -0.2 becomes 0; NaN also ends at 0 because the
        // comparison fails.
        scrimView.scrimAlpha = 0.0f < alpha ? alpha : 0.0f;

        if (scrimView.leftShadow != null && scrimView.shadowInset > 0) {
            // The shadow travels the content width inside the padding minus the inset, scaled by
            // alpha: width 1080, padding 40 on each side and inset 100 give 900, so alpha 0.5
            // shifts it to -450.
            float shift = (float) (scrimView.getContentView().getWidth() - scrimView.getContentView().getPaddingLeft() - scrimView.getContentView().getPaddingRight()) - scrimView.shadowInset;
            ScrimShadow leftShadow = scrimView.leftShadow;
            if (leftShadow != null) {
                leftShadow.setOffset(-(shift * scrimView.scrimAlpha));
            }
        }

        if (scrimView.rightShadow != null && scrimView.shadowInset > 0) {
            float shift = (float) (scrimView.getContentView().getWidth() - scrimView.getContentView().getPaddingLeft() - scrimView.getContentView().getPaddingRight()) - scrimView.shadowInset;
            ScrimShadow rightShadow = scrimView.rightShadow;
            if (rightShadow != null) {
                rightShadow.setOffset(-(shift * scrimView.scrimAlpha));
            }
        }

        scrimView.invalidate();
    }
}
