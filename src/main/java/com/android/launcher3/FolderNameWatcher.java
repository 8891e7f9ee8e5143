package com.android.launcher3;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The new drawer folder dialog's name field: OK is on only for a name that is not empty and that
 * no folder has yet (saving a folder replaces one of equal title).
 */
public final class FolderNameWatcher implements TextWatcher {
    public final DrawerFolderFragment fragment;
    public final AlertDialog dialog;

    public FolderNameWatcher(DrawerFolderFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s.toString();
        boolean free = !name.isEmpty();
        for (DrawerFolderInfo folder : fragment.folders) {
            free &= !name.equals(folder.title);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(free);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
