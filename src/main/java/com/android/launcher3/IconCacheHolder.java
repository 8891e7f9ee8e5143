package com.android.launcher3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The icons of icon packs, and the custom icons chosen for items, kept as files.
 */
public final class IconCacheHolder {
    public final Context context;

    /** The icon requests not yet answered, by the time they were made. */
    public final Map<Long, PendingIconRequest> pendingRequests = new HashMap<>();

    public IconCacheHolder(Context context) {
        this.context = context;
    }

    /** The pack's drawable of that name, or null. */
    public Drawable getIcon(String packName, String name) {
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(packName);
            int id = res.getIdentifier(name, "drawable", packName);
            return id == 0 ? null : res.getDrawable(id, null);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Stores the icon as the item's, under key; tag and iconPack name the pack drawable it came from, if any. */
    public void applyCustomIcon(BitmapDrawable icon, ItemInfo info, String key, String tag, String iconPack) {
        File file = customIconFile(key);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            icon.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // the item keeps its icon
        }
    }

    /** The custom icon stored under key, or null when none is. */
    public Bitmap getCustomIcon(String key) {
        return BitmapFactory.decodeFile(customIconFile(key).getPath());
    }

    private File customIconFile(String key) {
        return new File(new File(context.getFilesDir(), "custom_icons"), key + ".png");
    }

    /** Forgets the request made at that time. */
    public void removePending(long timestamp) {
        pendingRequests.remove(timestamp);
    }
}
