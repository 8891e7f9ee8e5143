package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The home screen activity.
 */
public class Launcher extends BaseActivity {
    public NotificationHandler notificationHandler;
    public LauncherStateManager state = new LauncherStateManager();
    public ModelWriter modelWriter = new ModelWriter();
    public final ItemDeleter itemDeleter = new ItemDeleter(this, modelWriter);
    public final DragController dragController = new DragController();
    /** The view that holds the home screen. */
    public View rootView;
    /** The home screen's pages. */
    public Workspace workspace;

    /** Starts the item's activity; false when no activity may be started for it. */
    public boolean startActivitySafely(View view, Intent intent, ItemInfo item) {
        try {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** The launcher that the context is, or wraps. */
    public static Launcher getLauncher(Context context) {
        return (Launcher) fromContext(context);
    }
}
