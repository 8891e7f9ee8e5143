package com.android.launcher3;

/**
 * The outcome of a billing call: the service's response code (0 is OK) and its debug message.
 */
public final class PurchaseEvent {
    public int responseCode;
    public String debugMessage = "";

    public PurchaseEvent() {
    }

    public PurchaseEvent(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
