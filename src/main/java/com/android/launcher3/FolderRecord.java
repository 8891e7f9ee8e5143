package com.android.launcher3;

/**
 * The folder an item is saved into.
 */
public class FolderRecord {
    public int id;
}
