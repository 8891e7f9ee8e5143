package com.android.launcher3;

/**
 * The outcome of a billing request; response code 0 is success.
 */
public final class PurchaseEvent {
    public int responseCode;
}
