package com.android.launcher3;

import android.app.ActivityOptions;
import android.appwidget.AppWidgetHost;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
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
    /** Hosts the home screen's app widgets. */
    public AppWidgetHost widgetFactory;
    /** Sizes items by the home screen's cells. */
    public Workspace layoutHelper;
    /** The layer that pending widgets' views wait in. */
    public WidgetLayout container;
    /** The window animation that the next remote animation runs, if any. */
    public final RemoteAnimationHolder remoteAnimationHolder = new RemoteAnimationHolder();
    public final LauncherAppTransitionManagerImpl appTransitionManager = new LauncherAppTransitionManagerImpl(this);
    /** An app transition runs. */
    public boolean animating;
    /** The launcher is in front of the user. */
    public boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /** Starts the item's activity; false when no activity may be started for it. */
    public boolean startActivitySafely(View view, Intent intent, ItemInfo item) {
        try {
            // The app's window opens with the launcher's transition, which the system runs on its targets.
            remoteAnimationHolder.animationProvider = appTransitionManager;
            ActivityOptions options = new MultiKindTask(remoteAnimationHolder, new CancellationSignal(), (NotificationRefresher) this)
                    .makeOptions(new Handler(Looper.getMainLooper()), LauncherAppTransitionManagerImpl.APP_LAUNCH_DURATION);
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options.toBundle());
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /** The app transition is over: the content, hidden behind the app, is put back at rest for the user's return. */
    public void completeTransition() {
        new DispatchingRunnable(appTransitionManager).run();
    }

    /** The launcher that the context is, or wraps. */
    public static Launcher getLauncher(Context context) {
        return (Launcher) fromContext(context);
    }
}
