package com.android.launcher3;

/**
 * Tells a task's listener that the service could not be reached.
 */
public final class FailureNotifier implements Runnable {
    public final ConnectTask task;
    public final Exception exception;

    public FailureNotifier(ConnectTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        BillingLogger.w("BillingClient", "Error calling the service: " + exception);
        ((ResultListener) task.secondArg).onBillingUpdate(PurchaseResults.SERVICE_DISCONNECTED);
    }
}
