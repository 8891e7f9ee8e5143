package com.android.launcher3;

import android.view.View;

/**
 * Holds the view that the settings search shows while it is open; closing the search hides it.
 */
public final class NavigationState {
    public View navigator;

    public NavigationState(View navigator) {
        this.navigator = navigator;
    }
}
