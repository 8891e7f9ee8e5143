package com.google.android.apps.nexuslauncher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import projekt.launcher.App;

/**
 * The drawer's header: it holds the prediction row and shows it while the drawer's predictions
 * setting is on.
 */
public class PredictionsFloatingHeader extends LinearLayout {
    public PredictionRowView predictionRow;

    public PredictionsFloatingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof PredictionRowView) {
            predictionRow = (PredictionRowView) child;
            predictionRow.header = this;
        }
    }

    /** Shows or hides the row as the predictions setting asks. */
    public void updateHeader() {
        predictionRow.shouldShow = App.getPrefs().isPredictionsEnabled();
        predictionRow.updateVisibility();
    }
}
