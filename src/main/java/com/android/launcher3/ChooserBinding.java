package com.android.launcher3;

import android.view.View;

/**
 * The views of a chooser screen: its root, the loading spinner and the list.
 */
public final class ChooserBinding {
    public final View root;
    public final View loading;
    public final View recyclerView;

    public ChooserBinding(View root, View loading, View recyclerView) {
        this.root = root;
        this.loading = loading;
        this.recyclerView = recyclerView;
    }
}
