package com.android.launcher3;

import android.content.DialogInterface;

import projekt.launcher.preferences.NotificationServicePreference;

/**
 * The "change settings" button of the missing-access dialog: opens the listener settings.
 */
public final class NotificationServicePreference$showAccessRequiredDialog$2 implements DialogInterface.OnClickListener {
    public final NotificationServicePreference preference;

    public NotificationServicePreference$showAccessRequiredDialog$2(NotificationServicePreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preference.openNotificationSettings();
    }
}
