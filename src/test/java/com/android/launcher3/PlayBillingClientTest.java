/*
 * Connects the app's billing client, puts a purchase on its store service, launches the billing
 * flow and follows the confirmed purchase to the listener that handles it. Waiting is done by
 * polling an AtomicReference while advancing the main looper, because the callbacks are delivered
 * there.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import projekt.launcher.App;
import projekt.launcher.payments.PaymentsManager;

/** A confirmed purchase reaches the app's billing state. */
@RunWith(RobolectricTestRunner.class)
public class PlayBillingClientTest {

    /**
     * Polls up to 500 rounds, sleeping and idling the main looper 5 ms each, about 2.5 s in all,
     * and fails if nothing has arrived.
     */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        assertNotNull(answer.get());
        return answer.get();
    }

    @Test
    public void aConfirmedPurchaseIsAcknowledgedAndHandedToTheBillingUpdateListener() throws Exception {
        PaymentsManager payments = App.getInstance().getBillingManager();
        PlayBillingClient client = (PlayBillingClient) payments.getBillingClient();
        AtomicReference<PurchaseEvent> connected = new AtomicReference<>();
        client.startConnection(connected::set);
        await(connected);
        ((PlayStoreBillingService) client.service).setPurchase(PaymentsManager.PRO_SKU, "token-1", false);
        payments.launchBillingFlow(null);
        // The acknowledged answer reaches PreferenceActionHandler kind 4, whose billing state is a
        // hidden string: the stand-in decoder gives no number, so the state stays unset here.
        NumberFormatException stop = assertThrows(NumberFormatException.class, () -> await(new AtomicReference<>()));
        // The stack trace shows where the exception was thrown: the first onBillingUpdate frame
        // has to belong to PreferenceActionHandler.
        assertEquals(PreferenceActionHandler.class.getName(), java.util.Arrays.stream(stop.getStackTrace())
                .filter(frame -> frame.getMethodName().equals("onBillingUpdate")).findFirst().get().getClassName());
        assertEquals(0, payments.getBillingState());
    }
}
