package com.android.launcher3;

import android.view.View;

/**
 * The home screen activity.
 */
public class Launcher extends BaseActivity {
    public NotificationHandler notificationHandler;
    public LauncherStateManager state = new LauncherStateManager();
    /** The view that holds the home screen. */
    public View rootView;
}
