package com.android.launcher3;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's listeners of launcher events; idle events are handed to each.
 */
public final class ListenerHost {
    private static final ListenerHost INSTANCE = new ListenerHost();

    public final CopyOnWriteArrayList<IdleListener> idleListeners = new CopyOnWriteArrayList<>();

    public static ListenerHost getInstance() {
        return INSTANCE;
    }

    /** Tells every idle listener that the work named by event has no more pending parts. */
    public static void notifyIdle(int event) {
        for (IdleListener listener : INSTANCE.idleListeners) {
            listener.onIdle(event);
        }
    }

    /** A deferred action run on its own. */
    public interface Listener {
        void invoke();
    }

    public interface IdleListener {
        void onIdle(int event);
    }
}
