package com.android.launcher3;

import android.view.MotionEvent;
import android.view.View;

import projekt.launcher.fragments.layout.OverviewCustomizationFragment;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;

/**
 * The kind set by the constructor decides how first and second are cast in onTouch.
 */
public final class TouchHelperListener implements View.OnTouchListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind 0: first is the adapter and second is the item holder.
     */
    public TouchHelperListener(OverviewCustomizationFragment.ItemAdapter holder,
                               OverviewCustomizationFragment.ItemViewHolder onBind) {
        this.kind = 0;
        this.first = holder;
        this.second = onBind;
    }

    /**
     * Kind 1: first is the touch helper and second is the tab holder.
     */
    public TouchHelperListener(androidx.recyclerview.widget.ItemTouchHelper helper,
                               DrawerTabFragment.TabViewHolder onBind) {
        this.kind = 1;
        this.first = helper;
        this.second = onBind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        switch (kind) {
            case 0: {
                OverviewCustomizationFragment.ItemAdapter holder =
                        (OverviewCustomizationFragment.ItemAdapter) first;
                OverviewCustomizationFragment.ItemViewHolder onBind =
                        (OverviewCustomizationFragment.ItemViewHolder) second;
                // Acts only on ACTION_DOWN and passes the holder to the adapter's touch helper.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.fragment.touchHelper.startDrag(onBind);
                }
                // Kind 0 never consumes the event, so the view's normal touch handling still runs.
                handled = false;
                break;
            }
            default: {
                androidx.recyclerview.widget.ItemTouchHelper helper =
                        (androidx.recyclerview.widget.ItemTouchHelper) first;
                DrawerTabFragment.TabViewHolder onBind =
                        (DrawerTabFragment.TabViewHolder) second;
                // Kind 1 consumes the event only on ACTION_DOWN; other actions return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    helper.startDrag(onBind);
                    handled = true;
                }
                break;
            }
        }
        return handled;
    }
}
