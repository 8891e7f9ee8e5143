/*
 * Serves two callbacks of the drawer folders screen, and the kind set at construction records
 * which use an instance is for. Each method still runs whatever the kind is. A fragment result
 * carrying the picked components rebuilds the folder being edited, saves it, reloads the folders
 * and redraws the list. An inset change hands the system-bar insets to the screen.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentResultListener;

import java.util.List;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The drawer folders screen's listeners: kind 0 takes the apps picked for the edited folder,
 * kind 1 passes the system-bar insets to the screen.
 */
public final class ReadyListener implements FragmentResultListener, OnApplyWindowInsetsListener {
    public final DrawerFolderFragment fragment;
    public final int kind;

    public ReadyListener(DrawerFolderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // When the result has no "selected_items" list, or no folder is being edited, nothing
        // changes and the folder keeps its old contents.
        List<ComponentName> selected = result.getParcelableArrayList("selected_items");
        DrawerFolderInfo folder = fragment.editedFolder;
        if (folder == null || selected == null) {
            return;
        }
        // The picked apps replace the folder's contents.
        folder.contents.clear();
        for (ComponentName componentName : selected) {
            // Each picked component becomes one drawer-folder item with an intent that launches
            // its main activity and its short flattened name, so three picked apps give three
            // items.
            ShortcutInfo item = new ShortcutInfo();
            item.intent = android.content.Intent.makeMainActivity(componentName);
            item.componentName = componentName.flattenToShortString();
            item.isDrawerFolder = true;
            folder.add(item, false);
        }
        // The folder is saved before the folders are reloaded, and the adapter is told only after
        // both steps.
        fragment.saveFolder(folder);
        fragment.reloadFolders();
        fragment.folderAdapter.notifyDataSetChanged();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the system bars' insets are passed on, converted to platform Insets. The same
        // insets object is returned, so nothing is consumed.
        fragment.applyWindowInsets(InsetsValues.fromInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets()));
        return insets;
    }
}
