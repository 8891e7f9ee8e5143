package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

import java.util.HashMap;
import java.util.Map;

import projekt.launcher.App;

/**
 * The icon pack in effect: the package chosen in the settings, and the icon packs installed.
 */
public final class IconPackListener {
    /** The intents that icon packs answer. */
    private static final String[] ICON_PACK_ACTIONS = {"org.adw.launcher.THEMES", "com.novalauncher.THEME"};

    /** Chooses the icon pack; applyNow builds the home screen again with it at once. */
    public void setIconPack(String packageName, boolean applyNow) {
        projekt.launcher.App.getPrefs().setIconPack(packageName);
        // Loads the pack's icons off the main thread behind a progress dialog, then reloads the model.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> IconPackLoadCoroutineKt.IconPackLoadCoroutine(
                        App.getInstance(), packageName, this, continuation));
        if (applyNow) {
            Executors2.resetLauncherState();
        }
    }

    /** The loaded pack's package, its resources and its appfilter: component to drawable name. */
    private String loadedPack;
    private Resources packResources;
    private final Map<ComponentName, String> drawableNames = new HashMap<>();
    /** The pack's icons loaded so far. */
    private final Map<ComponentName, Drawable> icons = new HashMap<>();

    /** No one is told of the pack's icons as they load: the loading coroutine only clears it. */
    public static void setCallback(Object callback) {
    }

    /** Forgets the loaded pack and its icons. */
    public synchronized void reset() {
        loadedPack = null;
        packResources = null;
        drawableNames.clear();
        icons.clear();
    }

    /**
     * Reads the pack's appfilter (res/xml/appfilter.xml, else assets/appfilter.xml); force reads it
     * again when that pack is loaded already. An empty or missing package leaves the system icons.
     */
    public synchronized void loadPack(String pack, boolean force) {
        if (!force && pack.equals(loadedPack)) {
            return;
        }
        reset();
        if (pack.isEmpty()) {
            return;
        }
        try {
            Resources res = App.getInstance().getPackageManager().getResourcesForApplication(pack);
            int id = res.getIdentifier("appfilter", "xml", pack);
            if (id != 0) {
                XmlPullParser parser = res.getXml(id);
                readAppFilter(parser);
            } else {
                try (InputStream in = res.getAssets().open("appfilter.xml")) {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, null);
                    readAppFilter(parser);
                }
            }
            packResources = res;
            loadedPack = pack;
        } catch (Exception e) {
            // Not installed, or no readable appfilter: the system icons stay.
            reset();
        }
    }

    /** Keeps each item's "ComponentInfo{pkg/cls}" component with its drawable name. */
    private void readAppFilter(XmlPullParser parser) throws Exception {
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                continue;
            }
            String component = parser.getAttributeValue(null, "component");
            String drawable = parser.getAttributeValue(null, "drawable");
            if (component == null || drawable == null || !component.startsWith("ComponentInfo{")
                    || !component.endsWith("}")) {
                continue;
            }
            ComponentName name = ComponentName.unflattenFromString(
                    component.substring("ComponentInfo{".length(), component.length() - 1));
            if (name != null) {
                drawableNames.put(name, drawable);
            }
        }
    }

    /** Loads the pack's icon of the activity when its appfilter maps it; returns it, or null. */
    public Drawable loadIcon(ComponentName componentName) {
        synchronized (this) {
            String name = drawableNames.get(componentName);
            if (name == null || packResources == null) {
                return null;
            }
            Drawable icon = icons.get(componentName);
            if (icon == null) {
                int id = packResources.getIdentifier(name, "drawable", loadedPack);
                if (id == 0) {
                    return null;
                }
                icon = packResources.getDrawable(id, null);
                icons.put(componentName, icon);
            }
            return icon;
        }
    }

    /** The icon of the activity: the loaded pack's when its appfilter maps it, else the system's. */
    public Drawable getIcon(android.content.ComponentName componentName) {
        Drawable packIcon = loadIcon(componentName);
        if (packIcon != null) {
            return packIcon;
        }
        try {
            return App.getInstance().getPackageManager().getActivityIcon(componentName);
        } catch (PackageManager.NameNotFoundException e) {
            return App.getInstance().getPackageManager().getDefaultActivityIcon();
        }
    }

    /** Makes the icons again with the stored shape: the home screen is built anew. */
    public void refresh() {
        IconPackHost.getInstance().model.forceReload(-1);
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
