/*
 * On a long press of a drawer folder's row, inflates the rename dialog with the folder's current
 * title and sets the fragment's dragDisabled flag. It then shows a dialog whose OK hands the edit
 * field, folder and position to FolderNameDialogListener and whose Cancel goes to
 * SwipeDialogListener.
 */
package com.android.launcher3;

import android.view.View;
import android.widget.EditText;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * A long press on a drawer folder's row opens the rename dialog; swipes are off while it is open.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final DrawerFolderFragment.FolderAdapter adapter;
    public final DrawerFolderInfo folder;
    public final int position;

    public LongClickHandler(DrawerFolderFragment.FolderAdapter adapter, DrawerFolderInfo folder, int position) {
        this.adapter = adapter;
        this.folder = folder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        DrawerFolderFragment fragment = adapter.fragment;
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.create_new_folder_dialog, null, false);
        EditText edit = dialogView.findViewById(R.id.edit);
        edit.setText(folder.title);
        fragment.dragDisabled = true;

        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireContext());
        builder.params.mView = dialogView;
        // Not cancelable, so back or an outside tap cannot dismiss it; it closes only through OK
        // or Cancel, so one of the two listeners always runs after dragDisabled was set.
        builder.params.mCancelable = false;
        builder.setTitle(R.string.pages_drawer_folder_rename);
        builder.setPositiveButton(android.R.string.ok, new FolderNameDialogListener(adapter, edit, folder, position));
        builder.setNegativeButton(android.R.string.cancel, new SwipeDialogListener(fragment, null, 2));
        builder.create().show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
