/*
 * Runs one of several view-related actions chosen by an integer type, so a single Runnable class
 * can be posted to show a view, close a popup or open settings.
 */
package com.android.launcher3;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

public final class ViewActionRunnable implements Runnable {
    // Selects which action run() performs on the view
    public final int type;
    public final View view;

    public ViewActionRunnable(View view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void run() {
        // Types other than 0, 1 and 2 open the app's own SettingsActivity.
        switch (this.type) {
            case 0:
                View view = this.view;
                view.setVisibility(View.VISIBLE);
                // The name child is optional; if it is absent, only the view itself becomes
                // visible.
                View findViewById = view.findViewById(R.id.folder_icon_name);
                if (findViewById != null) {
                    findViewById.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                // The cast throws ClassCastException unless the view is a PopupContainer; a
                // container that is already closed is left unchanged.
                PopupContainer container = (PopupContainer) this.view;
                if (container.open) {
                    container.setOpen(false);
                    return;
                }
                return;

            case 2:
                View view4 = this.view;
                Launcher.getLauncher(view4.getContext()).startActivity(new Intent(Settings.ACTION_SETTINGS));
                return;
            default:
                View view2 = this.view;
                Launcher.getLauncher(view2.getContext()).startActivity(new Intent(view2.getContext(), SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
                return;
        }
    }
}
