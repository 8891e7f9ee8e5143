package com.android.launcher3;

/**
 * Helpers that the settings and the launcher share.
 */
public final class Executors2 {

    private Executors2() {
    }

    public static boolean isPackageInstalled(android.content.pm.PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(android.content.Context context) {
        android.net.ConnectivityManager manager = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The pro dialog's store button: opens this app's page in the store.
     */
    public static void handleDialogAction(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
