package com.android.launcher3;

import java.util.ArrayList;

/**
 * A folder on the home screen.
 */
public class FolderInfo extends ItemInfo {

    public ArrayList<ShortcutInfo> contents = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    /** Adds an item at the end. */
    public void add(ShortcutInfo item, boolean animate) {
        contents.add(item);
    }
}
