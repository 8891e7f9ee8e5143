package com.android.launcher3;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;

/**
 * The buttons of the drawer folders' swipe-to-remove question: kind 0 (yes) removes the swiped
 * folder and stores the rest, kind 1 (no) puts the row back. Kind 2 is the rename dialog's cancel:
 * swipes come back on.
 */
public final class SwipeDialogListener implements DialogInterface.OnClickListener {
    public final DrawerFolderFragment fragment;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public SwipeDialogListener(DrawerFolderFragment fragment, RecyclerView.ViewHolder holder, int kind) {
        this.fragment = fragment;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            fragment.dragDisabled = false;
            dialog.dismiss();
            return;
        }
        int position = holder.getAdapterPosition();
        if (kind == 0) {
            fragment.folders.remove(position);
            fragment.saveFolder(null);
            fragment.folderAdapter.notifyItemRemoved(position);
            fragment.reloadFolders();
        } else {
            fragment.folderAdapter.notifyItemChanged(position);
        }
        dialog.dismiss();
    }
}
