/*
 * RecyclerView decoration that paints over the list after its items are drawn, delegating to
 * drawer, which starts out as a ViewDrawer for the given view.
 */
package com.android.launcher3;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decoration that draws through the given [ItemDrawer].
 */
public class ItemDecorationDrawer extends RecyclerView.ItemDecoration {

    public ItemDrawer drawer;

    public ItemDecorationDrawer(View view) {
        drawer = new ItemDrawer.ViewDrawer(view);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawer.draw(canvas);
    }
}
