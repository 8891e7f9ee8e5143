package com.android.launcher3;

import android.content.DialogInterface;

/** The calendars picker's OK: the choice is already stored, so it only closes the dialog. */
public final class EventsPickerOkListener implements DialogInterface.OnClickListener {
    public static final EventsPickerOkListener INSTANCE = new EventsPickerOkListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
