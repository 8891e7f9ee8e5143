package com.android.launcher3;

import android.appwidget.AppWidgetHostView;

/**
 * A widget item on its way to the home screen: its provider, and its host view once inflated.
 */
public class PendingAddWidgetInfo extends ItemInfo {
    public final ProviderInfo info;
    public AppWidgetHostView hostView;

    public PendingAddWidgetInfo(ProviderInfo info) {
        this.info = info;
    }
}
