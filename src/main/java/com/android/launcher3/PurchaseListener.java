package com.android.launcher3;

import java.util.List;

/**
 * Receives the purchases that a purchase flow or a query ended with; null when there are none.
 */
public interface PurchaseListener {
    void onResult(PurchaseEvent purchaseEvent, List<Purchase> purchases);
}
