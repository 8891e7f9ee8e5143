package com.android.launcher3;

import com.google.android.apps.nexuslauncher.allapps.PredictionRowView;

/**
 * Runs when one of the prediction row's progresses (0 its alpha, 1 its slide) changes: the row
 * places and fades itself again.
 */
public final class PredictionCallback implements Runnable {
    public final PredictionRowView row;
    public final int kind;

    public PredictionCallback(PredictionRowView row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void run() {
        row.updateSlideAndAlpha();
    }
}
