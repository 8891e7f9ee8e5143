/*
 * Dialog button listener that cancels whichever dialog it is attached to, ignoring which button
 * was pressed.
 */
package com.android.launcher3;

import android.content.DialogInterface;

/**
 * A dialog button that cancels its dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one instance serves all dialogs.
     */
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
