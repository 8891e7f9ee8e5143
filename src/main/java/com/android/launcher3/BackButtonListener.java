/*
 * Click handler that forwards each click to the given SettingsActivity as a back press. The
 * activity and a mode number are fixed at construction, and the switch on mode in onClick calls
 * onBackPressed on every path.
 */
package com.android.launcher3;

import android.view.View;

import projekt.launcher.activities.SettingsActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int mode;

    public BackButtonListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // every mode leaves the settings screen
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
