package com.android.launcher3;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds the listener of a list of items weakly: a listener that is gone gets no items.
 */
public final class OwnerRef {
    public final WeakReference<Listener> listenerRef;

    public OwnerRef(Listener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public interface Listener {
        void onItems(List items);
    }
}
