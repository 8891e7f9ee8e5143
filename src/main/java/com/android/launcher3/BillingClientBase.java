package com.android.launcher3;

import java.util.List;

/**
 * The billing client as the app uses it. Results reach the listeners on the main thread.
 */
public abstract class BillingClientBase {
    public abstract boolean isReady();

    /** Connects to the service if needed; the listener gets OK once connected. */
    public abstract void startConnection(ResultListener listener);

    public abstract void querySkuDetails(String type, List<String> skus, SkuDetailsListener listener);

    public abstract void queryPurchases(String type, PurchaseListener listener);

    public abstract void acknowledgePurchase(BillingParams params, ResultListener listener);
}
