package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import projekt.launcher.R;

/**
 * The views of a chooser screen: its root, the loading spinner and the list. The same binding
 * serves the drawer's name dialog (create_new_folder_dialog): a scroll view with one text field.
 */
public final class ChooserBinding {
    public final View root;
    public final View loading;
    public final View recyclerView;

    public ChooserBinding(View root, View loading, View recyclerView) {
        this.root = root;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.rootView = root;
        this.edit = null;
    }

    public final View rootView;
    public final View edit;

    private ChooserBinding(View rootView) {
        this.root = rootView;
        this.loading = null;
        this.recyclerView = null;
        this.rootView = rootView;
        this.edit = rootView.findViewById(R.id.edit);
    }

    public static ChooserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ChooserBinding(inflater.inflate(R.layout.create_new_folder_dialog, parent, attachToParent));
    }
}
