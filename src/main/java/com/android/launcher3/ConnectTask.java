/*
 * Defines one Callable that carries one of four operations, chosen by the kind code each
 * constructor sets, and runs it wherever it is submitted. Kinds 0 and 2 query the client's billing
 * service with the app package name and a token and return the service result. Kind 1 fetches with
 * a type and an extras bundle, then posts the outcome back through the client instead of returning
 * it. The default branch starts a channel and registers its client. The receiver, firstArg and
 * secondArg fields are typed Object, and call() casts them back according to kind.
 */
package com.android.launcher3;

import android.os.Bundle;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class ConnectTask implements Callable {
    public final int kind;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    public ConnectTask(ChannelHolder holder, Config config, String str) {
        this.kind = 3;
        this.receiver = holder;
        this.firstArg = config;
        this.secondArg = str;
    }

    /**
     * Kind 2 stores the token in firstArg and the SKU in secondArg, the reverse of the parameter
     * order, and call() reads them that way.
     */
    public ConnectTask(BillingClientCore client, SkuParam skuParam, Token token) {
        this.kind = 2;
        this.receiver = client;
        this.secondArg = skuParam;
        this.firstArg = token;
    }

    public ConnectTask(BillingClientCore client, Token token, String str) {
        this.kind = 0;
        this.receiver = client;
        this.firstArg = token;
        this.secondArg = str;
    }

    public ConnectTask(BillingClientCore client, BillingParams params, ResultListener listener) {
        this.kind = 1;
        this.receiver = client;
        this.firstArg = params;
        this.secondArg = listener;
    }

    @Override
    public final Object call() {
        // The fields must hold the types that the matching constructor stored, or the casts below
        // throw ClassCastException.
        switch (this.kind) {
            case 0: {
                BillingClientCore client = (BillingClientCore) this.receiver;
                // Returns the service result straight to the caller; an exception from the service
                // propagates out of call().
                return client.service.fetchPurchases(3, client.context.getPackageName(), ((Token) this.firstArg).getToken(), (String) this.secondArg, null);
            }
            case 1: {
                Bundle bundle;
                // Any exception while fetching is posted to the client as a FailureNotifier, and
                // call() returns null instead of throwing.
                try {
                    BillingClientCore client = (BillingClientCore) this.receiver;
                    BillingService service = client.service;
                    String packageName = client.context.getPackageName();
                    BillingParams params = (BillingParams) this.firstArg;
                    String type = params.type;
                    String libraryVersion = ((BillingClientCore) this.receiver).libraryVersion;
                    int level = BillingLogger.logLevel;
                    Bundle extraParams = new Bundle();
                    // The extras bundle carries only the client's library version string.
                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                    bundle = service.fetch(9, packageName, type, extraParams);
                } catch (Exception e) {
                    BillingClientCore.postResult((BillingClientCore) this.receiver, new FailureNotifier(this, e));
                    return null;
                }
                // The response code and debug message are read from the returned bundle and posted
                // together in a ResultNotifier; on this path call() returns null.
                int responseCode = BillingLogger.getResponseCode(bundle, "BillingClient");
                String debugMessage = BillingLogger.getDebugMessage(bundle, "BillingClient");
                BillingClientCore.postResult((BillingClientCore) this.receiver, new ResultNotifier(this, responseCode, debugMessage));
                return null;
            }
            case 2: {
                BillingClientCore client = (BillingClientCore) this.receiver;
                // Requests a one-element SKU list of type "subs" with the token, and returns the
                // service result as is.
                return client.service.fetchSubscriptions(5, client.context.getPackageName(), Arrays.asList(new String[]{((SkuParam) this.secondArg).sku}), ((Token) this.firstArg).getToken(), "subs", null);
            }
            default: {
                ((ChannelHolder) this.receiver).channel.start();
                ChannelClient channelClient = ((ChannelHolder) this.receiver).channel.client;
                ClientRegistry.register(channelClient);
                Config config = (Config) this.firstArg;
                String str = (String) this.secondArg;
                channelClient.ensureInitialized();
                com.google.android.gms.measurement.internal.AppMeasurement.start();
                throw null;
            }
        }
    }
}
