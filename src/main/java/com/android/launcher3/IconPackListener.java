package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

import projekt.launcher.App;

/**
 * The icon pack in effect: the package chosen in the settings, and the icon packs installed.
 */
public final class IconPackListener {
    /** The intents that icon packs answer. */
    private static final String[] ICON_PACK_ACTIONS = {"org.adw.launcher.THEMES", "com.novalauncher.THEME"};

    /** The package of the icon pack in effect; empty for the system icons. */
    private String packageName = App.getPrefs().getIconPack();

    /** Takes up the icon pack setting as it is now stored. */
    /** Chooses the icon pack; applyNow builds the home screen again with it at once. */
    public void setIconPack(String packageName, boolean applyNow) {
        projekt.launcher.App.getPrefs().setIconPack(packageName);
        refresh();
        if (applyNow) {
            Executors2.resetLauncherState();
        }
    }

    /** The icon of the activity; the system's, as no pack icons are loaded here. */
    public Drawable getIcon(android.content.ComponentName componentName) {
        try {
            return App.getInstance().getPackageManager().getActivityIcon(componentName);
        } catch (PackageManager.NameNotFoundException e) {
            return App.getInstance().getPackageManager().getDefaultActivityIcon();
        }
    }

    public void refresh() {
        packageName = App.getPrefs().getIconPack();
    }

    /** The installed icon packs by package name. */
    public static Map<String, IconPackInfo> getIconPacks(Context context) {
        PackageManager pm = context.getPackageManager();
        Map<String, IconPackInfo> packs = new HashMap<>();
        for (String action : ICON_PACK_ACTIONS) {
            for (ResolveInfo info : pm.queryIntentActivities(new Intent(action), PackageManager.GET_META_DATA)) {
                String pkg = info.activityInfo.packageName;
                if (!packs.containsKey(pkg)) {
                    packs.put(pkg, new IconPackInfo(info.activityInfo.applicationInfo.loadLabel(pm).toString(),
                            info.activityInfo.applicationInfo.loadIcon(pm), pkg));
                }
            }
        }
        return packs;
    }

    public static final class IconPackInfo {
        public final String label;
        public final Drawable icon;
        public final String packageName;

        public IconPackInfo(String label, Drawable icon, String packageName) {
            this.label = label;
            this.icon = icon;
            this.packageName = packageName;
        }
    }
}
