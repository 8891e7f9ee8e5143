package com.android.launcher3;

/**
 * Receives the outcome of a billing call on the main thread.
 */
public interface ResultListener {
    void onBillingUpdate(PurchaseEvent purchaseEvent);
}
