package com.android.launcher3;

import java.util.Comparator;

import projekt.launcher.providers.DrawerFolderInfo;

/**
 * Orders drawer folders for display.
 */
public final class FolderSorter {
    /** By title, ignoring case. */
    public static final Comparator<DrawerFolderInfo> byTitle =
            (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(a.title.toString(), b.title.toString());

    private FolderSorter() {
    }
}
