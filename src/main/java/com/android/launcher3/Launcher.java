package com.android.launcher3;

/**
 * The home screen activity.
 */
public class Launcher extends BaseActivity {
    public NotificationHandler notificationHandler;
    public LauncherStateManager state = new LauncherStateManager();
    public ModelWriter modelWriter = new ModelWriter();
}
