package com.android.launcher3;

import android.content.ContentValues;
import android.os.AsyncTask;

/**
 * Saves an item's place in its folder (the folder's id and the item's rank) to the database.
 */
public final class SaveIconTask extends AsyncTask<Void, Void, Void> {
    public final ItemDeleter deleter;
    public final FolderRecord folder;
    public final ItemChange item;

    public SaveIconTask(ItemDeleter deleter, FolderRecord folder, ItemChange item) {
        this.deleter = deleter;
        this.folder = folder;
        this.item = item;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ContentValues values = new ContentValues();
        values.put("container", folder.id);
        values.put("rank", item.index);
        deleter.context.getContentResolver().update(ItemsContract.itemUri(item.id), values, null, null);
        return null;
    }
}
