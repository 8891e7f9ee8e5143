package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs its registered items at their scheduled times (uptime ms) on the main thread.
 */
public class ItemController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<ControlledItem> items = new CopyOnWriteArraySet<>();

    public void register(ControlledItem item) {
        items.add(item);
    }

    /** An item no longer registered when its time comes is not run. */
    public static void schedule(ItemController controller, ControlledItem item, int index, long timestamp,
            boolean cancel, boolean flag) {
        controller.handler.postAtTime(() -> {
            if (controller.items.contains(item)) {
                item.run(index, flag);
            }
        }, item, timestamp);
    }
}
