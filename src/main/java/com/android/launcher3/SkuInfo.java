/*
 * Parses one SKU's JSON when built, keeping the raw text, and offers its product id as the token a
 * buy call names.
 */
package com.android.launcher3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item on sale, as the service describes it in JSON.
 */
public final class SkuInfo implements Token {
    public final String originalJson;
    public final JSONObject json;
    public final String sku;
    public final String type;
    public final String packageName;

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public SkuInfo(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
        // A missing key gives an empty string, not null.
        this.sku = json.optString("productId");
        this.type = json.optString("type");
        this.packageName = json.optString("packageName");
    }

    @Override
    public String getToken() {
        return sku;
    }
}
