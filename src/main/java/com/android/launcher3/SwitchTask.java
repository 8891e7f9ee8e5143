package com.android.launcher3;

/**
 * Runs a settings task on the main thread after the current message, so a progress dialog shown
 * just before it is drawn first.
 */
public final class SwitchTask {
    public final ListenerHost host;

    public SwitchTask(ListenerHost host) {
        this.host = host;
    }

    public void execute(Runnable task) {
        CallbackExecutors.MAIN_THREAD.execute(task);
    }
}
