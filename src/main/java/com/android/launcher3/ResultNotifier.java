/*
 * Builds a PurchaseEvent from the stored code and message and gives it to the task's secondArg.
 * That argument must be a ResultListener, or the cast throws.
 */
package com.android.launcher3;

/**
 * Hands the service's answer to a task's listener.
 */
public final class ResultNotifier implements Runnable {
    public final ConnectTask task;
    public final int responseCode;
    public final String debugMessage;

    public ResultNotifier(ConnectTask task, int responseCode, String debugMessage) {
        this.task = task;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public void run() {
        ((ResultListener) task.secondArg).onBillingUpdate(new PurchaseEvent(responseCode, debugMessage));
    }
}
