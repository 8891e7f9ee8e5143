package com.android.launcher3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase that the service reports as owned, as JSON with its signature.
 */
public final class Purchase {
    public final String originalJson;
    public final String signature;
    public final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    /** 0 is purchased; any other state (cancelled, pending) owns nothing yet. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }
}
