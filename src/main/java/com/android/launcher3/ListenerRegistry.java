package com.android.launcher3;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Copy-on-write set so listeners can be added or removed while another thread iterates; volatile
 * publishes context changes across threads.
 */
public final class ListenerRegistry {

    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;

    /** A listener of selection changes. */
    public interface Listener {
    }

    /** Tells one listener about a change. */
    public interface Notifier {
        void notifyListener(Listener listener);
    }
}
