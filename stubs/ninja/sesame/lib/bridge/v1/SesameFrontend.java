package ninja.sesame.lib.bridge.v1;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;

import java.util.List;
import java.util.Map;

/** Stand-in for the Sesame app's bridge; no Sesame app here, so nothing is sent to it. */
public final class SesameFrontend {
    /** The Sesame app's package. */
    private static final String SESAME_PACKAGE = "ninja.sesame.app.edge";

    private SesameFrontend() {
    }

    /** Would hand the launcher's look-and-feel choices (such as "iconPackPkg") to Sesame. */
    public static void setLookFeelPreferences(Map<String, ?> preferences) {
    }

    /**
     * Would have Sesame show its search; here it opens the Sesame app where one is installed.
     * Answers whether Sesame took the search.
     */
    public static boolean openSearch(Context context) {
        List<LauncherActivityInfo> sesame = context.getSystemService(LauncherApps.class)
                .getActivityList(SESAME_PACKAGE, Process.myUserHandle());
        if (sesame.isEmpty()) {
            return false;
        }
        context.startActivity(Intent.makeMainActivity(sesame.get(0).getComponentName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
