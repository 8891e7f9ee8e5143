package com.android.launcher3;

import android.appwidget.AppWidgetManager;
import android.view.View;

/**
 * A widget about to be added: its id is bound to its provider (DispatchingRunnable 14), then its
 * host view is inflated ahead of the drop (WidgetInflateRunnable).
 */
public class PendingWidget implements WidgetRefresher {
    public final Launcher launcher;
    public final PendingAddWidgetInfo holder;
    /** The view that stands for the widget until it is placed; it gets the holder. */
    public final View placeholderView;
    /** The widget id being loaded; -1 when none. */
    public int appWidgetId = -1;

    public PendingWidget(Launcher launcher, PendingAddWidgetInfo holder, View placeholderView) {
        this.launcher = launcher;
        this.holder = holder;
        this.placeholderView = placeholderView;
    }

    /** Binds a new widget id to the provider and, once bound, inflates its view. */
    @Override
    public void refresh() {
        appWidgetId = launcher.widgetFactory.allocateAppWidgetId();
        if (AppWidgetManager.getInstance(launcher).bindAppWidgetIdIfAllowed(appWidgetId, holder.info.provider)) {
            launcher.container.post(new WidgetInflateRunnable(this, holder.info));
        } else {
            launcher.widgetFactory.deleteAppWidgetId(appWidgetId);
            appWidgetId = -1;
        }
    }
}
