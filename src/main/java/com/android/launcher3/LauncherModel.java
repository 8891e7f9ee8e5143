package com.android.launcher3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.UserHandle;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's model: it binds items to its callbacks through tasks.
 */
public class LauncherModel {

    /** A package's apps changed; the model keeps nothing of them, so forceReload takes it up. */
    public void onPackageChanged(String packageName, UserHandle user) {
    }

    /** Builds the running home screen again; page -1 keeps the page it shows. */
    public void forceReload(int page) {
        IconPackHost host = IconPackHost.getInstance();
        if (host != null && host.launcher != null) {
            host.launcher.recreate();
        }
    }

    /** The favourites' container of the desktop's pages, and of the dock. */
    public static final int CONTAINER_DESKTOP = -100, CONTAINER_HOTSEAT = -101;
    /** A favourites row's itemType for a folder (apps are 0). */
    public static final int ITEM_TYPE_FOLDER = 2;

    /**
     * Loads the launchable apps into the drawer's store and the favourites' rows into the
     * launcher's items, then binds the items to the launcher. An empty table first gets the apps:
     * the dock's columns, then the desktop's pages from page 0.
     */
    public void startLoader(Launcher launcher, Callbacks callbacks) {
        AppContextHolder holder = IconPackHost.getInstance(launcher).appContextHolder;
        IconPackListener iconPack = IconPackHost.getInstance().getListener();
        List<AppInfo> apps = new ArrayList<>();
        for (LauncherActivityInfo info : Executors2.getLaunchableActivities(launcher)) {
            AppInfo app = new AppInfo(launcher, info, info.getUser());
            // An app's custom icon, stored under its package's name, stands before the pack's.
            Bitmap custom = IconPackHost.getInstance().getIconCache().getCustomIcon(app.componentName.getPackageName());
            app.iconBitmap = custom != null ? custom : IconFactory.of(launcher).createBitmap(iconPack.getIcon(app.componentName));
            apps.add(app);
        }
        holder.appsStore.setApps(apps);

        ContentResolver resolver = launcher.getContentResolver();
        InvariantDeviceProfile grid = InvariantDeviceProfile.INSTANCE.get(launcher);
        ArrayList<ItemInfo> items = loadItems(resolver, launcher.modelWriter);
        if (items.isEmpty() && importLayout(launcher, resolver)) {
            items = loadItems(resolver, launcher.modelWriter);
        }
        if (items.isEmpty()) {
            int perPage = grid.desktopColumns * grid.desktopRows;
            for (int i = 0; i < apps.size(); i++) {
                boolean dock = i < grid.hotseatColumns;
                int place = dock ? i : i - grid.hotseatColumns;
                ContentValues row = new ContentValues();
                row.put("title", apps.get(i).title.toString());
                row.put("intent", Intent.makeMainActivity(apps.get(i).componentName).toUri(0));
                row.put("container", dock ? CONTAINER_HOTSEAT : CONTAINER_DESKTOP);
                row.put("screen", dock ? 0 : place / perPage);
                row.put("cellX", dock ? i : place % grid.desktopColumns);
                row.put("cellY", dock ? 0 : place % perPage / grid.desktopColumns);
                row.put("spanX", 1);
                row.put("spanY", 1);
                row.put("itemType", 0);
                resolver.insert(ItemsContract.CONTENT_URI, row);
            }
            items = loadItems(resolver, launcher.modelWriter);
        }
        for (ItemInfo item : items) {
            AppInfo app = holder.appsStore.getAppInfo(item.getTargetComponent());
            if (app != null) {
                ((ItemInfoWithIcon) item).iconBitmap = app.iconBitmap;
            }
        }
        // A folder's apps stand in their folder (their container is its id), not in a cell.
        for (java.util.Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo item = it.next();
            ItemInfo folder = launcher.modelWriter.itemsById.get((int) item.container);
            if (item.container > 0 && folder instanceof FolderInfo) {
                ((FolderInfo) folder).add((ShortcutInfo) item, false);
                it.remove();
            }
        }
        new TaggedDispatcher(items).execute(callbacks);
    }

    /** The favourites' columns, as this app's provider and another home app's name them. */
    private static final String[] COLUMNS = {"_id", "title", "intent", "container", "screen", "cellX", "cellY",
            "spanX", "spanY", "itemType", "rank"};

    /**
     * Copies the favourites of the home app picked on the backup screen (its provider answers
     * content://package.settings/favorites, as this app's does) into the empty table, then forgets
     * the pick. False when nothing was picked, or the app has no such provider or rows.
     */
    private static boolean importLayout(Context context, ContentResolver resolver) {
        SharedPreferences devicePrefs = context.getSharedPreferences("projekt.launcher.device.prefs", 0);
        String source = devicePrefs.getString("data_import_src_pkg", null);
        if (source == null) {
            return false;
        }
        devicePrefs.edit().remove("data_import_src_pkg").commit();
        boolean imported = false;
        try (Cursor c = resolver.query(Uri.parse("content://" + source + ".settings/favorites"), COLUMNS, null, null, "_id")) {
            while (c != null && c.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, row);
                resolver.insert(ItemsContract.CONTENT_URI, row);
                imported = true;
            }
        } catch (RuntimeException e) {
            // The app doesn't let this one read its layout: the home screen is seeded as when nothing was picked.
        }
        return imported;
    }

    /** The favourites' rows as items, each also kept in the writer's items by id. */
    private static ArrayList<ItemInfo> loadItems(ContentResolver resolver, ModelWriter writer) {
        ArrayList<ItemInfo> items = new ArrayList<>();
        try (Cursor c = resolver.query(ItemsContract.CONTENT_URI, null, null, null, "_id")) {
            while (c.moveToNext()) {
                boolean folder = c.getInt(c.getColumnIndexOrThrow("itemType")) == ITEM_TYPE_FOLDER;
                ItemInfo item = folder ? new FolderInfo() : new ShortcutInfo();
                item.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                try {
                    item.intent = folder ? null : Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
                } catch (URISyntaxException | NullPointerException e) {
                    continue;
                }
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                item.spanX = Math.max(1, c.getInt(c.getColumnIndexOrThrow("spanX")));
                item.spanY = Math.max(1, c.getInt(c.getColumnIndexOrThrow("spanY")));
                synchronized (writer) {
                    writer.itemsById.put(item.id, item);
                }
                items.add(item);
            }
        }
        return items;
    }

    public interface Callbacks {
        void bindItems(ArrayList<?> items);
    }

    public interface CallbackTask {
        void execute(Callbacks callbacks);
    }
}
