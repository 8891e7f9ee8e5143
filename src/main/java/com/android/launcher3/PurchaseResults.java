/*
 * Shared PurchaseEvent constants for outcomes that the client decides itself. The codes are -1 for
 * disconnected, -3 for timeout, -2 for each unsupported feature and 5 for extra params, so only
 * the debug message tells the four -2 cases apart.
 */
package com.android.launcher3;

/**
 * The outcomes that the billing client reports without asking the service.
 */
public final class PurchaseResults {
    /**
     * Each constant is one shared object whose fields are public and not final, so a write to one
     * is seen by every later user of it.
     */
    public static final PurchaseEvent OK = new PurchaseEvent(0, "");
    public static final PurchaseEvent SERVICE_DISCONNECTED = new PurchaseEvent(-1, "Service connection is disconnected.");
    public static final PurchaseEvent SERVICE_TIMEOUT = new PurchaseEvent(-3, "Timeout communicating with service.");
    public static final PurchaseEvent FEATURE_NOT_SUPPORTED = new PurchaseEvent(-2, "Client does not support multi-item purchases.");
    public static final PurchaseEvent SUBSCRIPTIONS_NOT_SUPPORTED = new PurchaseEvent(-2, "Client does not support subscriptions.");
    public static final PurchaseEvent SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED = new PurchaseEvent(-2, "Client does not support subscriptions update.");
    public static final PurchaseEvent OFFER_ID_TOKEN_NOT_SUPPORTED = new PurchaseEvent(-2, "Client does not support offer_id_token.");
    public static final PurchaseEvent DEVELOPER_ERROR = new PurchaseEvent(5, "Client does not support extra params.");

    private PurchaseResults() {
    }
}
