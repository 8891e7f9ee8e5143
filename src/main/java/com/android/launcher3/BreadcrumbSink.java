package com.android.launcher3;

/**
 * Where Crashlytics' breadcrumbs (analytics events, as text) are written.
 */
public interface BreadcrumbSink {
    void write(String breadcrumb);
}
