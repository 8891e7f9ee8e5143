package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import projekt.launcher.R;

/**
 * The view binding of the name dialog (create_new_folder_dialog): a scroll view with one text
 * field.
 */
public final class ChooserBinding {
    public final View rootView;
    public final View edit;

    private ChooserBinding(View rootView) {
        this.rootView = rootView;
        this.edit = rootView.findViewById(R.id.edit);
    }

    public static ChooserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ChooserBinding(inflater.inflate(R.layout.create_new_folder_dialog, parent, attachToParent));
    }
}
