package com.android.launcher3;

/**
 * The parameter of a purchase acknowledgement: type holds the token of the purchase to
 * acknowledge, which the service takes in that place.
 */
public final class BillingParams {
    public final String type;

    public BillingParams(String type) {
        this.type = type;
    }
}
