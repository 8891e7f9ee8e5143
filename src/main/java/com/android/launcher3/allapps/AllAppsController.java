package com.android.launcher3.allapps;

import android.view.View;

import com.android.launcher3.IconPackHost;

import projekt.launcher.R;

/**
 * The drawer's state: an update may wait for the drawer to be put back at rest.
 */
public final class AllAppsController {
    public boolean pendingUpdate;
    public boolean needsReset;

    /** Puts the drawer back at rest: closed. */
    public void resetState() {
        if (IconPackHost.getInstance().launcher != null) {
            IconPackHost.getInstance().launcher.findViewById(R.id.apps_view).setVisibility(View.GONE);
        }
    }
}
