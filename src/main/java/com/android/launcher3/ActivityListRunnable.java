package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;

import java.util.List;

import projekt.launcher.activities.ActionChooserActivity;

/**
 * Hands the loaded apps to the action chooser on its UI thread and ends its progress dialog.
 */
public final class ActivityListRunnable implements Runnable {
    public final ActionChooserActivity activity;
    public final List<LauncherActivityInfo> activities;

    public ActivityListRunnable(ActionChooserActivity activity, List<LauncherActivityInfo> activities) {
        this.activity = activity;
        this.activities = activities;
    }

    @Override
    public void run() {
        activity.apps = activities;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
