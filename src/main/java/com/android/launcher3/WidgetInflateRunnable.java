/*
 * Runs once per pending widget: it builds the host view through the launcher's widget factory,
 * stores it on the pending holder, sizes it with the layout helper, and places it at 0,0 before
 * tagging the placeholder view with the holder.
 */
package com.android.launcher3;

import android.appwidget.AppWidgetHostView;
import android.view.View;

/**
 * Creates the host view for a pending widget and adds it, hidden, to the launcher's container.
 */
public class WidgetInflateRunnable implements Runnable {

    public final PendingWidget pendingWidget;
    public final ProviderInfo providerInfo;

    public WidgetInflateRunnable(PendingWidget listener, ProviderInfo info) {
        this.pendingWidget = listener;
        this.providerInfo = info;
    }

    @Override
    public void run() {
        // The id is reset to -1 right after the view is created, so a repeated run returns here
        // instead of building a second view.
        if (pendingWidget.appWidgetId == -1) {
            // No widget id is pending anymore
            return;
        }
        AppWidgetHostView hostView = pendingWidget.launcher
                .widgetFactory.createView(
                        pendingWidget.launcher, pendingWidget.appWidgetId, providerInfo);
        PendingAddWidgetInfo info = pendingWidget.holder;
        info.hostView = hostView;
        pendingWidget.appWidgetId = -1;
        hostView.setVisibility(View.INVISIBLE);

        // The first element is used as width and the second as height for the layout params.
        int[] size = pendingWidget.launcher.layoutHelper
                .computeSize(pendingWidget.holder);
        WidgetLayout.LayoutParams lp = new WidgetLayout.LayoutParams(size[0], size[1]);
        lp.x = 0;
        lp.y = 0;
        lp.fixedPosition = true;
        hostView.setLayoutParams(lp);

        pendingWidget.launcher.container.addView(hostView);

        pendingWidget.placeholderView.setTag(pendingWidget.holder);
    }
}
