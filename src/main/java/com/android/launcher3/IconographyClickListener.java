/*
 * Handles a click on the iconography screen according to the kind fixed at construction. Kind 0
 * opens a dialog of the installed icon packs, and the other kinds navigate to a sub-screen.
 */
package com.android.launcher3;

import android.content.Context;

import androidx.preference.Preference;

import projekt.launcher.R;
import projekt.launcher.fragments.theming.IconographyFragment;

/**
 * The iconography screen's clicks; kind 0 chooses the icon pack, kinds 1 to 4 open the icon
 * settings of the desktop, the dock, the app drawer and folders.
 */
public final class IconographyClickListener implements Preference.OnPreferenceClickListener {
    public final IconographyFragment fragment;
    public final int kind;

    public IconographyClickListener(IconographyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0: {
                Context context = fragment.requireContext();
                IconographyFragment.IconPackAdapter adapter = new IconographyFragment.IconPackAdapter(
                        context, IconPackListener.getIconPacks(context));
                new AlertDialogBuilder(context)
                        .setTitle(preference.getTitle())
                        .setAdapter(adapter, (dialog, which) -> {
                            // The chosen row's item is a package name. Because applyNow is false,
                            // the pack is stored and loaded but the home screen is not rebuilt at
                            // once, and then the summary is refreshed.
                            fragment.initialIconPack.setIconPack((String) adapter.getItem(which), false);
                            fragment.updateIconPackSummary();
                        })
                        .show();
                // Reports the click as handled at once; the choice arrives later through the
                // dialog.
                return true;
            }
            case 1:
                return fragment.open(R.id.iconWorkspaceFragment);
            case 2:
                return fragment.open(R.id.iconDockFragment);
            case 3:
                return fragment.open(R.id.iconDrawerFragment);
            // Kind 4 and any value outside 0 to 3 go to the folder settings.
            default:
                return fragment.open(R.id.iconFolderFragment);
        }
    }
}
