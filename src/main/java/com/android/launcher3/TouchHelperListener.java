/*
 * Touch listener that starts a drag of a list row as soon as a finger goes down on it, for either
 * of two fragments. The constructor used sets kind, which decides how first and second are cast in
 * onTouch and whether the touch is reported as consumed.
 */
package com.android.launcher3;

import android.view.MotionEvent;
import android.view.View;

import projekt.launcher.fragments.layout.OverviewCustomizationFragment;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;

public final class TouchHelperListener implements View.OnTouchListener {
    /**
     * 0 from the adapter constructor, 1 from the helper constructor; any value other than 0 takes
     * the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TouchHelperListener(OverviewCustomizationFragment.ItemAdapter adapter,
                               OverviewCustomizationFragment.ItemViewHolder viewHolder) {
        this.kind = 0;
        this.first = adapter;
        this.second = viewHolder;
    }

    public TouchHelperListener(androidx.recyclerview.widget.ItemTouchHelper helper,
                               DrawerTabFragment.TabViewHolder viewHolder) {
        this.kind = 1;
        this.first = helper;
        this.second = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        switch (kind) {
            case 0: {
                OverviewCustomizationFragment.ItemAdapter adapter =
                        (OverviewCustomizationFragment.ItemAdapter) first;
                OverviewCustomizationFragment.ItemViewHolder viewHolder =
                        (OverviewCustomizationFragment.ItemViewHolder) second;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    adapter.fragment.touchHelper.startDrag(viewHolder);
                }
                // Returns false even after starting a drag, so the down event stays unconsumed for
                // other handlers.
                handled = false;
                break;
            }
            default: {
                androidx.recyclerview.widget.ItemTouchHelper helper =
                        (androidx.recyclerview.widget.ItemTouchHelper) first;
                DrawerTabFragment.TabViewHolder viewHolder =
                        (DrawerTabFragment.TabViewHolder) second;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    helper.startDrag(viewHolder);
                    // Only ACTION_DOWN is consumed here; moves and other actions return false.
                    handled = true;
                }
                break;
            }
        }
        return handled;
    }
}
