package ninja.sesame.lib.bridge.v1;

import java.util.Map;

/** Stand-in for the Sesame app's bridge; no Sesame app here, so nothing is sent to it. */
public final class SesameFrontend {
    private SesameFrontend() {
    }

    /** Would hand the launcher's look-and-feel choices (such as "iconPackPkg") to Sesame. */
    public static void setLookFeelPreferences(Map<String, ?> preferences) {
    }
}
