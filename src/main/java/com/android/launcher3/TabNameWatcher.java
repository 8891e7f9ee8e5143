package com.android.launcher3;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

/**
 * The new drawer tab dialog's name field: OK is on only while the name is not empty.
 */
public final class TabNameWatcher implements TextWatcher {
    public final AlertDialog dialog;

    public TabNameWatcher(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
