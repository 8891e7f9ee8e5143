/*
 * Runnable that delivers the captured items list to the owner's listener when it runs.
 */
package com.android.launcher3;

import java.util.ArrayList;

public class ListDispatcher implements Runnable {

    public final OwnerRef owner;
    public final ArrayList items;

    public ListDispatcher(OwnerRef owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        OwnerRef.Listener listener = owner.listenerRef.get();
        // The listener is looked up at run time rather than at construction, so a null result
        // drops the items.
        if (listener != null) {
            listener.onItems(items);
        }
    }
}
