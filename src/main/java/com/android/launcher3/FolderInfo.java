package com.android.launcher3;

import java.util.ArrayList;

/**
 * A folder on the home screen.
 */
public class FolderInfo extends ItemInfo {

    public ArrayList<ShortcutInfo> contents = new ArrayList<>();
    /** The custom icon chosen for the folder, or null for the default. */
    public String folderIcon;

    public void setFolderIcon(String folderIcon) {
        this.folderIcon = folderIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Adds an item at the end. */
    public void add(ShortcutInfo item, boolean animate) {
        contents.add(item);
    }
}
