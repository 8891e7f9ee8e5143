package com.android.launcher3;

import java.util.List;

/**
 * Receives the details of the queried SKUs, to buy them.
 */
public interface SkuDetailsListener {
    void launchBillingFlow(PurchaseEvent billingResult, List<?> skuDetailsList);
}
