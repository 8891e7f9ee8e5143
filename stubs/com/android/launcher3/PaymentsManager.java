package com.android.launcher3;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Play Store billing service: no purchase flow can start here, so a purchase
 * stays unpaid.
 */
public final class PaymentsManager {

    public void launchPurchaseFlow(Activity activity) {
        Log.w("PaymentsManager", "No Play Store billing service: the purchase stays unpaid");
    }
}
