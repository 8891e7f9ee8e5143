/*
 * Keeps the add-action dialog's selection in the fragment's pendingTitle as text, and clears it
 * when the spinner has no selection.
 */
package com.android.launcher3;

import android.view.View;
import android.widget.AdapterView;

import projekt.launcher.fragments.layout.OverviewCustomizationFragment;

/**
 * The add-action dialog's choice: the chosen entry's title waits for OK as the pending title.
 */
public final class OnActionSelectedListener implements AdapterView.OnItemSelectedListener {
    public final OverviewCustomizationFragment fragment;

    public OnActionSelectedListener(OverviewCustomizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The stored title is the adapter item's toString, so the adapter's items decide the text.
        fragment.pendingTitle = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // A null title tells the fragment that no action is chosen.
        fragment.pendingTitle = null;
    }
}
