package com.android.launcher3;

import android.content.DialogInterface;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The buttons of the drawer folders' swipe-to-remove question: kind 0 (yes) removes the swiped
 * folder and stores the rest, kind 1 (no) keeps it. Kind 2 is the rename dialog's cancel: swipes
 * come back on.
 */
public final class SwipeDialogListener implements DialogInterface.OnClickListener {
    public final DrawerFolderFragment fragment;
    public final DrawerFolderInfo folder;
    public final int kind;

    public SwipeDialogListener(DrawerFolderFragment fragment, DrawerFolderInfo folder, int kind) {
        this.fragment = fragment;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            fragment.dragDisabled = false;
        } else if (kind == 0) {
            // The list tells the adapter and stores the folders that are left.
            fragment.folders.removeAt(fragment.folders.indexOf(folder));
            fragment.reloadFolders();
        }
        dialog.dismiss();
    }
}
