package com.android.launcher3;

/**
 * Brings widget views up to date.
 */
public interface WidgetRefresher {
    void refresh();
}
