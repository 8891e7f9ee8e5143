/*
 * Runnable that captures a controller, an item, an index, a timestamp and a flag, and when run
 * registers the item with the controller before passing all of them to the static
 * ItemController.schedule.
 */
package com.android.launcher3;

public final class ScheduledAction implements Runnable {
    /**
     * Selects the branch in run: 0 takes case 0, every other value the default branch, and both
     * branches run the same two calls.
     */
    public final int mode;
    public final ItemController controller;
    public final ControlledItem item;
    public final int index;
    public final long timestamp;
    public final boolean flag;

    public ScheduledAction(ItemController controller, ControlledItem item, int index,
                           long timestamp, boolean flag, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.controller = controller;
            this.item = item;
            this.index = index;
            this.timestamp = timestamp;
            this.flag = flag;
        } else {
            this.controller = controller;
            this.item = item;
            this.index = index;
            this.timestamp = timestamp;
            this.flag = flag;
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                controller.register(item);
                // The fifth argument is always false; the stored flag goes last.
                ItemController.schedule(controller, item, index, timestamp,
                        false, flag);
                break;
            default:
                controller.register(item);
                ItemController.schedule(controller, item, index, timestamp,
                        false, flag);
                break;
        }
    }
}
