package com.android.launcher3;

/**
 * A purchase's parameter naming an existing SKU: the one that a subscription update replaces.
 */
public class SkuParam {
    public String sku;
}
