package com.android.launcher3;

import android.content.Context;

import projekt.launcher.ProjektLauncher;

/**
 * The launcher's process-wide state (its app context, grid and icon pack); the App creates it
 * once at start.
 */
public final class IconPackHost {
    private static IconPackHost instance;

    public final AppContextHolder appContextHolder;
    /** The home screen's database. */
    public final LauncherProvider provider;
    public final LauncherModel model = new LauncherModel();

    private IconPackHost(Context context) {
        appContextHolder = new AppContextHolder(context.getApplicationContext());
        provider = new LauncherProvider(appContextHolder);
        appContextHolder.host = this;
    }

    /** The state of the context's application, made on first use. */
    public static IconPackHost getInstance(Context context) {
        if (instance == null
                || instance.appContextHolder.getBaseContext() != context.getApplicationContext()) {
            instance = new IconPackHost(context);
        }
        return instance;
    }

    /** The state, or null before the App has created it. */
    public static IconPackHost getInstance() {
        return instance;
    }

    /** The application context. */
    public Context getContext() {
        return appContextHolder;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return InvariantDeviceProfile.INSTANCE.get(appContextHolder);
    }

    private IconCacheHolder iconCache;

    /** The icon files of packs and of items' custom icons. */
    public IconCacheHolder getIconCache() {
        if (iconCache == null) {
            iconCache = new IconCacheHolder(appContextHolder);
        }
        return iconCache;
    }

    private IconPackListener listener;

    /** The icon pack in effect. */
    public IconPackListener getListener() {
        if (listener == null) {
            listener = new IconPackListener();
        }
        return listener;
    }

    /** The home screen while it runs, or null. */
    public ProjektLauncher launcher;
    /** The drawer's state. */
    public final com.android.launcher3.allapps.AllAppsController allApps = new com.android.launcher3.allapps.AllAppsController();

    /** Drops or replaces the state; getInstance(context) makes it again after a null. */
    static void setInstance(IconPackHost host) {
        instance = host;
    }
}
