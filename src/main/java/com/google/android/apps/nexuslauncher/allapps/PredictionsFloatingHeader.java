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

    /** Shows or hides the row as the predictions setting asks, with the divider that its setting picks. */
    public void updateHeader() {
        predictionRow.shouldShow = App.getPrefs().isPredictionsEnabled();
        predictionRow.updateVisibility();
        // The divider under the row: a line (mode 2), or none (mode 1 draws nothing).
        predictionRow.displayMode = "none".equals(App.getPrefs().prefs.getString("pref_predictions_divider", "line")) ? 1 : 2;
        predictionRow.invalidate();
    }
}
