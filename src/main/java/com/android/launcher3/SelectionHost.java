package com.android.launcher3;

/**
 * Holds the listener told about selection changes; it can be replaced or cleared at any time.
 */
public class SelectionHost {
    public final ListenerHolder listenerHolder = new ListenerHolder();

    public static final class ListenerHolder {
        public volatile ListenerRegistry.Listener listener;

        public ListenerRegistry.Listener getListener() {
            return listener;
        }
    }
}
