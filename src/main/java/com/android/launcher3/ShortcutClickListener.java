/*
 * One shared listener for the deep shortcut rows. It takes the shortcut from the clicked view's
 * parent, closes through AppContextHolder, then asks LauncherApps to start the shortcut, so the
 * close happens even when the start fails.
 */
package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.pm.LauncherApps;
import android.view.View;

import com.android.launcher3.shortcuts.DeepShortcutView;

/**
 * A tap on a deep shortcut's row in an app's popup starts the shortcut and closes the popup.
 */
public final class ShortcutClickListener implements View.OnClickListener {
    public static final ShortcutClickListener INSTANCE = new ShortcutClickListener();

    @Override
    public void onClick(View view) {
        // The parent must be a DeepShortcutView, or the cast throws before anything closes.
        ShortcutDetails details = ((DeepShortcutView) view.getParent()).shortcutDetails;
        AppContextHolder.get(view.getContext()).close();
        try {
            view.getContext().getSystemService(LauncherApps.class).startShortcut(details.shortcut, null, null);
        } catch (ActivityNotFoundException | IllegalStateException | SecurityException e) {
            android.widget.Toast.makeText(view.getContext(), projekt.launcher.R.string.activity_not_found, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
