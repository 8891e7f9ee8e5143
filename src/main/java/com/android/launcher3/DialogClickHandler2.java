package com.android.launcher3;

import android.content.DialogInterface;

import projekt.launcher.fragments.HomeFragment;

/**
 * The positive button of the dialog that asks for a backup folder: it opens the folder picker.
 */
public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public DialogClickHandler2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.backupDirPicker.launch(null);
    }
}
