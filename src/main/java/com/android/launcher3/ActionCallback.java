package com.android.launcher3;

/**
 * Callbacks of the purchase flow.
 */
public final class ActionCallback {
    public interface Listener {
        void onBillingUpdate(PurchaseEvent purchaseEvent);
    }
}
