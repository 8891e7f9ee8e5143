package com.android.launcher3;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Store's billing service, which is not here. It serves every API
 * version, describes any SKU asked for, sells nothing (buy intents answer 3, billing
 * unavailable) and owns nothing: a purchase exists only if a test's own call sets one.
 */
public final class PlayStoreBillingService implements BillingService {
    private final ArrayList<String> purchases = new ArrayList<>();

    private PlayStoreBillingService() {
    }

    /** Where the store's service would be bound: each client gets its own stand-in. */
    public static BillingService connect(Context context) {
        return new PlayStoreBillingService();
    }

    /** For tests only: makes the service report sku as bought, with the given token. */
    public void setPurchase(String sku, String purchaseToken, boolean acknowledged) {
        purchases.add("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + purchaseToken
                + "\",\"purchaseState\":0,\"acknowledged\":" + acknowledged + "}");
    }

    private static Bundle answer(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\"}");
        }
        Bundle bundle = answer(0);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = answer(0);
        ArrayList<String> signatures = new ArrayList<>();
        for (int i = 0; i < purchases.size(); i++) {
            signatures.add("");
        }
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchases));
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public Bundle fetchPurchases(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return answer(3);
    }

    @Override
    public Bundle fetchSubscriptions(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return answer(3);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return answer(3);
    }

    /** Acknowledges only a purchase it owns: 8 (item not owned) otherwise. */
    @Override
    public Bundle fetch(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        for (String purchase : purchases) {
            if (purchase.contains("\"purchaseToken\":\"" + purchaseToken + "\"")) {
                return answer(0);
            }
        }
        return answer(8);
    }
}
