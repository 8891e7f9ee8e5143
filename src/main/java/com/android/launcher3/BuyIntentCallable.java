/*
 * Packages one buy-intent request so it can be run later as a Callable. call() reads the client's
 * service and context only when it runs, so both must be ready by then.
 */
package com.android.launcher3;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Asks the service for the buy intent of one SKU, with the purchase's extras.
 */
public final class BuyIntentCallable implements Callable<Bundle> {
    public final PlayBillingClient client;
    public final int apiVersion;
    public final SkuInfo sku;
    public final String skuType;
    public final BuyParams params;
    public final Bundle extraParams;

    public BuyIntentCallable(PlayBillingClient client, int apiVersion, SkuInfo sku, String skuType, BuyParams params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        // Sends this app's package name and the SKU's id string, with null in the fifth argument.
        return client.service.getBuyIntentExtraParams(apiVersion, client.context.getPackageName(), sku.sku, skuType, null, extraParams);
    }
}
