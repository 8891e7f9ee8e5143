/*
 * Talks to the store's billing service through a BillingService connection. startConnection probes
 * the service for the API versions it answers, sets the support flags from the result, stores the
 * service and registers the purchase receiver, and only then does isReady turn true. Each query
 * first checks isReady, then hands its service call to submit with a 30-second timeout callback
 * and passes the answer to its listener through postResult. Before a connection succeeds, each
 * query answers SERVICE_DISCONNECTED at once.
 */
package com.android.launcher3;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing client on the store's billing service. It connects once, learns what the service
 * supports, and runs every call on a worker thread, answering on the main thread.
 */
public final class PlayBillingClient extends BillingClientCore {
    /**
     * Holds the receiver for the purchase listener; it is registered after a successful
     * connection, and onPurchaseFailed reaches the listener through it.
     */
    public final ListenerHolder listenerHolder;
    public boolean enablePendingPurchases = true;
    /**
     * These flags stay false until a successful probe in startConnection sets them.
     */
    public boolean supportsSubscriptions;
    public boolean supportsSubscriptionsUpdate;
    public boolean supportsExtraParams;
    public boolean supportsMultiItem;
    public boolean supportsPendingPurchases;
    public boolean supportsOfferIdToken;
    public boolean supportsSkuPackageName;

    public PlayBillingClient(Context context, PurchaseListener listener) {
        super(context);
        this.listenerHolder = new ListenerHolder(this.context, listener);
    }

    public String getBillingLibraryVersion() {
        return libraryVersion;
    }

    @Override
    public boolean isReady() {
        // The service is assigned only at the end of a successful startConnection.
        return service != null;
    }

    /** A purchase that the service refused ends the flow with no purchases. */
    public void onPurchaseFailed(PurchaseEvent purchaseEvent) {
        ((PurchaseReceiver) listenerHolder.receiver).listener.onResult(purchaseEvent, null);
    }

    @Override
    public void startConnection(ResultListener listener) {
        // A connected client reports OK without probing again.
        if (isReady()) {
            listener.onBillingUpdate(PurchaseResults.OK);
            return;
        }
        BillingService connected = PlayStoreBillingService.connect(context);
        String packageName = context.getPackageName();
        submit(() -> {
            // The highest API version the service answers for in-app items decides what it supports.
            int level = 0;
            // Versions are tried from the highest down, so the first answer of 0 gives the level;
            // for example, a service that refuses 15 and 10 but takes 9 gets level 9: extra
            // params, multi-item and pending purchases, but no offer token.
            for (int version : new int[]{15, 10, 9, 8, 6, 3}) {
                if (connected.isBillingSupported(version, packageName, "inapp") == 0) {
                    level = version;
                    break;
                }
            }
            // Subscriptions are probed separately at API 3 and subscription updates at API 5, and
            // an answer of 0 means supported.
            int subscriptions = connected.isBillingSupported(3, packageName, "subs");
            int subscriptionsUpdate = connected.isBillingSupported(5, packageName, "subs");
            int connectedLevel = level;
            postResult(this, () -> {
                // No version answered 0, so no flags or service are set and the listener gets code
                // 3.
                if (connectedLevel == 0) {
                    listener.onBillingUpdate(new PurchaseEvent(3, "Billing is not available."));
                    return;
                }
                supportsSubscriptions = subscriptions == 0;
                supportsSubscriptionsUpdate = subscriptionsUpdate == 0;
                supportsExtraParams = connectedLevel >= 6;
                supportsMultiItem = connectedLevel >= 8;
                supportsPendingPurchases = connectedLevel >= 9;
                supportsOfferIdToken = connectedLevel >= 10;
                supportsSkuPackageName = connectedLevel >= 15;
                // The flags are set before the service, so by the time isReady is true they are
                // filled in; the receiver is then registered before OK is reported.
                service = connected;
                listenerHolder.register();
                listener.onBillingUpdate(PurchaseResults.OK);
            });
            return null;
        }, 30000L, () -> listener.onBillingUpdate(PurchaseResults.SERVICE_TIMEOUT));
    }

    @Override
    public void querySkuDetails(String type, List<String> skus, SkuDetailsListener listener) {
        if (!isReady()) {
            listener.launchBillingFlow(PurchaseResults.SERVICE_DISCONNECTED, null);
            return;
        }
        submit(() -> {
            Bundle query = new Bundle();
            // The SKUs are copied into an ArrayList because Bundle.putStringArrayList accepts only
            // that type.
            query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
            query.putString("playBillingLibraryVersion", libraryVersion);
            Bundle answer = service.getSkuDetails(3, context.getPackageName(), type, query);
            int responseCode = BillingLogger.getResponseCode(answer, "BillingClient");
            List<SkuInfo> details = new ArrayList<>();
            ArrayList<String> list = answer == null ? null : answer.getStringArrayList("DETAILS_LIST");
            if (list != null) {
                for (String json : list) {
                    details.add(new SkuInfo(json));
                }
            }
            PurchaseEvent event = new PurchaseEvent(responseCode, BillingLogger.getDebugMessage(answer, "BillingClient"));
            // Details are passed on only for response 0; any other code gives null along with the
            // service's debug message.
            postResult(this, () -> listener.launchBillingFlow(event, responseCode == 0 ? details : null));
            return null;
        }, 30000L, () -> listener.launchBillingFlow(PurchaseResults.SERVICE_TIMEOUT, null));
    }

    @Override
    public void queryPurchases(String type, PurchaseListener listener) {
        if (!isReady()) {
            listener.onResult(PurchaseResults.SERVICE_DISCONNECTED, null);
            return;
        }
        submit(() -> {
            List<Purchase> purchases = new ArrayList<>();
            String continuationToken = null;
            int responseCode;
            // Pages are fetched until the continuation token is null or empty; a nonzero code ends
            // the loop, and the purchases gathered so far are then dropped.
            do {
                Bundle answer = service.getPurchases(3, context.getPackageName(), type, continuationToken);
                responseCode = BillingLogger.getResponseCode(answer, "BillingClient");
                if (responseCode != 0) {
                    break;
                }
                List<Purchase> page = readPurchases(answer);
                if (page != null) {
                    purchases.addAll(page);
                }
                continuationToken = answer.getString("INAPP_CONTINUATION_TOKEN");
            } while (continuationToken != null && !continuationToken.isEmpty());
            // The event carries the code of the last page and an empty message.
            PurchaseEvent event = new PurchaseEvent(responseCode, "");
            postResult(this, () -> listener.onResult(event, event.responseCode == 0 ? purchases : null));
            return null;
        }, 30000L, () -> listener.onResult(PurchaseResults.SERVICE_TIMEOUT, null));
    }

    /** Acknowledging needs API 9, the first that knows it. */
    @Override
    public void acknowledgePurchase(BillingParams params, ResultListener listener) {
        if (!isReady()) {
            listener.onBillingUpdate(PurchaseResults.SERVICE_DISCONNECTED);
        } else if (!supportsPendingPurchases) {
            // Code -2 is reported without calling the service when the probed level is below 9.
            listener.onBillingUpdate(new PurchaseEvent(-2, "Client does not support acknowledging purchases."));
        } else {
            submit(new ConnectTask(this, params, listener), 30000L, () -> listener.onBillingUpdate(PurchaseResults.SERVICE_TIMEOUT));
        }
    }

    /** The purchases in a service answer; null when it holds none or they do not parse. */
    public static List<Purchase> readPurchases(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // Purchase data and signatures are paired by index, so lists of different lengths give
        // null.
        if (data == null || signatures == null || data.size() != signatures.size()) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        // One purchase that fails to parse drops the whole answer after a log warning.
        try {
            for (int i = 0; i < data.size(); i++) {
                purchases.add(new Purchase(data.get(i), signatures.get(i)));
            }
        } catch (JSONException e) {
            BillingLogger.w("BillingClient", "Got an exception trying to decode the purchase: " + e);
            return null;
        }
        return purchases;
    }
}
