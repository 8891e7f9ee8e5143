/*
 * Reads the chooser's required "selected_items" argument from a Bundle into a ComponentName array.
 * The class loader is set first so the Parcelables can be read back. A missing key or a null value
 * throws IllegalArgumentException.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * The arguments of the drawer folder's app chooser: the components that start chosen.
 */
public final class SelectFolderArgs {
    private final ComponentName[] selectedItems;

    private SelectFolderArgs(ComponentName[] selectedItems) {
        this.selectedItems = selectedItems;
    }

    public static SelectFolderArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(SelectFolderArgs.class.getClassLoader());
        if (!bundle.containsKey("selected_items")) {
            throw new IllegalArgumentException("Required argument \"selected_items\" is missing and does not have an android:defaultValue");
        }
        Parcelable[] items = bundle.getParcelableArray("selected_items");
        if (items == null) {
            throw new IllegalArgumentException("Argument \"selected_items\" is marked as non-null but was passed a null value.");
        }
        ComponentName[] selectedItems = new ComponentName[items.length];
        // arraycopy checks the type of each element, so an item that is not a ComponentName throws
        // ArrayStoreException.
        System.arraycopy(items, 0, selectedItems, 0, items.length);
        return new SelectFolderArgs(selectedItems);
    }

    public ComponentName[] getSelectedItems() {
        // The stored array itself is returned, so changes by the caller show in these args.
        return selectedItems;
    }
}
