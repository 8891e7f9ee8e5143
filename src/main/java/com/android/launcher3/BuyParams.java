package com.android.launcher3;

import java.util.ArrayList;

/**
 * The parameters of one purchase flow: the SKUs to buy and the optional extras sent with them.
 */
public final class BuyParams extends SkuParam {
    public boolean isPackageNameSet;
    public String accountId;
    public String obfuscatedProfileId;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public ArrayList<SkuInfo> skusList;
    public boolean isVr;

    /**
     * The replaced SKU is the one SkuParam holds, so both names read and write one value.
     */
    public String getOldSkuPackageName() {
        return sku;
    }

    public void setOldSkuPackageName(String oldSku) {
        sku = oldSku;
    }
}
