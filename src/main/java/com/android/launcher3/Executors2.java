package com.android.launcher3;

import android.content.Context;

import projekt.launcher.App;

/**
 * Helpers that the settings and the launcher share.
 */
public final class Executors2 {

    private Executors2() {
    }

    /** Whether this device has the system's preferred-apps screen; the App finds out at start. */
    public static boolean hasPreferredListSettings;

    /** Turns the Sesame shortcuts in the long-press menu on or off. */
    public static void toggleSesameLongpress(Context context) {
        final LauncherPrefs prefs = App.getPrefs();
        prefs.prefs.edit().putBoolean("pref_enable_sesame_longpress",
                !prefs.isSesameLongpressEnabled()).apply();
    }

    public static boolean isPackageInstalled(android.content.pm.PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        android.net.ConnectivityManager manager = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** The pro dialog's store button: buys the pro version through the store's billing. */
    public static void handleDialogAction(android.app.Activity activity) {
        new AlertDialogBuilder(activity).setTitle(projekt.launcher.R.string.pro_title)
                .setPositiveButton(projekt.launcher.R.string.pro_buy_in_app, new PurchaseDialogListener(activity, 1))
                .setNeutralButton(projekt.launcher.R.string.pro_plus_app, new PurchaseDialogListener(activity, 0))
                .setNegativeButton(android.R.string.cancel, DismissListeners.INSTANCE)
                .show();
    }

    /** Whether a click on missing notification access explains it first. */
    public static boolean notificationAccessDialogEnabled = true;

    /** Whether the notification listener settings screen may be opened. */
    public static boolean CAN_OPEN_LISTENER_SETTINGS = true;

    private static final Executors2 INSTANCE = new Executors2();

    /** Turns settings values to JSON; fields of Android types (intents, users) are not stored. */
    private final com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
            .setExclusionStrategies(new com.google.gson.ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
                    return f.getDeclaredClass().getName().startsWith("android.");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            // Titles are CharSequences: stored as strings.
            .registerTypeAdapter(CharSequence.class, new com.google.gson.TypeAdapter<CharSequence>() {
                @Override
                public void write(com.google.gson.stream.JsonWriter out, CharSequence value) throws java.io.IOException {
                    out.value(value == null ? null : value.toString());
                }

                @Override
                public CharSequence read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
                    if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return in.nextString();
                }
            }).create();

    public static Executors2 getInstance() {
        return INSTANCE;
    }

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public static float dpToPx(float dp) {
        return dp * App.getInstance().getResources().getDisplayMetrics().density;
    }

    public static final boolean useStreamApi = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;


    /** The drawer folders or tabs stored as JSON under key; an empty list when none are. */
    public static java.util.List<projekt.launcher.providers.DrawerFolderInfo> loadFolderList(String key) {
        String json = App.getPrefs().prefs.getString(key, null);
        java.util.List<projekt.launcher.providers.DrawerFolderInfo> list = json == null ? null
                : INSTANCE.gson.fromJson(json, new com.google.gson.reflect.TypeToken<java.util.List<projekt.launcher.providers.DrawerFolderInfo>>() {
                }.getType());
        return list == null ? new java.util.ArrayList<>() : list;
    }

    public static void saveFolders(java.util.List<projekt.launcher.providers.DrawerFolderInfo> folders) {
        App.getPrefs().setDrawerFolders(INSTANCE.serialize(folders));
    }

    /** The launchable activities of the current user's apps. */
    public static java.util.List<android.content.pm.LauncherActivityInfo> getLaunchableActivities(Context context) {
        return context.getSystemService(android.content.pm.LauncherApps.class)
                .getActivityList(null, android.os.Process.myUserHandle());
    }

    /** Icon shapes need adaptive icons (Android 8); without them the shape settings are skipped. */
    public static final boolean SKIP_ICON_SHAPE_PREFS =
            android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;

    /** The index of the icon shape in use among the offered shapes. */
    public static int getCurrentShape() {
        return ArrayUtils.indexOf(App.getInstance().getResources().getStringArray(
                projekt.launcher.R.array.icon_shape_override_paths_values), App.getPrefs().getIconShape());
    }

    public static void setPreferenceVisible(androidx.preference.PreferenceGroup group,
            androidx.preference.Preference preference, boolean visible) {
        if (preference != null) {
            preference.setVisible(visible);
        }
    }

    /** Builds the home screen anew from its database and the settings. */
    public static void resetLauncherState() {
        final Context context = IconPackHost.getInstance().appContextHolder;
        context.startActivity(new android.content.Intent(context, projekt.launcher.ProjektLauncher.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                        | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
    /** Runs model writes in the background, one at a time. */
    public static final java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    /** Whether notifications carry a shortcut id (Android 10 and later). */
    public static boolean shortcutIdsSupported = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
}
