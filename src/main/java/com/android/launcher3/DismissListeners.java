/*
 * One stateless click listener that dismisses whatever dialog it is attached to, for any button;
 * the private constructor keeps it to one object.
 */
package com.android.launcher3;

import android.content.DialogInterface;

/**
 * Dialog buttons that only close their dialog.
 */
public final class DismissListeners implements DialogInterface.OnClickListener {
    public static final DismissListeners INSTANCE = new DismissListeners();
    /**
     * DISMISS and both NULL_LISTENER names are aliases of INSTANCE, so all four compare equal with
     * ==.
     */
    public static final DismissListeners DISMISS = INSTANCE;
    public static final DismissListeners NULL_LISTENER = INSTANCE;
    public static final DismissListeners NULL_LISTENER_TABS = INSTANCE;

    private DismissListeners() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
