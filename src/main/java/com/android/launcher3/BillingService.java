package com.android.launcher3;

import android.os.Bundle;

import java.util.List;

/**
 * The store's billing service as the client calls it. Every answer is a Bundle with a
 * RESPONSE_CODE (0 is OK) and the call's data.
 */
public interface BillingService {
    /** 0 when the service serves items of type at apiVersion. */
    int isBillingSupported(int apiVersion, String packageName, String type);

    /** The DETAILS_LIST (JSON) of the skus named in skusBundle's ITEM_ID_LIST. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle);

    /** The owned items: INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST, INAPP_CONTINUATION_TOKEN. */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);

    /** A BUY_INTENT for sku. */
    Bundle fetchPurchases(int apiVersion, String packageName, String sku, String type, String developerPayload);

    /** A BUY_INTENT for newSku that replaces oldSkus. */
    Bundle fetchSubscriptions(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload);

    /** A BUY_INTENT for sku, with the extras of the purchase. */
    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams);

    /** Acknowledges the purchase with purchaseToken. */
    Bundle fetch(int apiVersion, String packageName, String purchaseToken, Bundle extraParams);
}
