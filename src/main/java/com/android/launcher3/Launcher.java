package com.android.launcher3;

import android.content.Context;
import android.view.View;

/**
 * The home screen activity.
 */
public class Launcher extends BaseActivity {
    public NotificationHandler notificationHandler;
    public LauncherStateManager state = new LauncherStateManager();
    public ModelWriter modelWriter = new ModelWriter();
    public final ItemDeleter itemDeleter = new ItemDeleter(this, modelWriter);
    /** The view that holds the home screen. */
    public View rootView;

    /** The launcher that the context is, or wraps. */
    public static Launcher getLauncher(Context context) {
        return (Launcher) fromContext(context);
    }
}
