package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;

/**
 * A widget provider's info, as the launcher holds it for a widget it adds.
 */
public class ProviderInfo extends AppWidgetProviderInfo {
}
