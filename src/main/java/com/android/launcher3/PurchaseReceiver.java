/*
 * Turns the broadcast that ends a purchase flow into a PurchaseEvent and a purchase list, and
 * passes both to the listener given at construction. The response code and debug message come from
 * the broadcast's extras, and the purchases come from PlayBillingClient.readPurchases on the same
 * extras.
 */
package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the end of a purchase flow from the store's activity and hands it to the listener.
 */
public final class PurchaseReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";

    public final PurchaseListener listener;

    public PurchaseReceiver(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras gives null for a broadcast without extras, and that null goes unchanged to all
        // three reads below.
        Bundle extras = intent.getExtras();
        int responseCode = BillingLogger.getResponseCode(extras, "BillingBroadcastManager");
        PurchaseEvent event = new PurchaseEvent(responseCode, BillingLogger.getDebugMessage(extras, "BillingBroadcastManager"));
        listener.onResult(event, PlayBillingClient.readPurchases(extras));
    }
}
