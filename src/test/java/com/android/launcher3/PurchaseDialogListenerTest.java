/*
 * Drives PurchaseDialogListener's actions against a running SettingsActivity under Robolectric and
 * checks toasts, the stored attempt count, started intents and dialogs. Each test builds the
 * listener with an action number and sends it a positive-button click through press, or clicks a
 * real dialog button through click. Both helpers drain the main looper before the test asserts
 * anything. The shared preferences key "purchase_attempts" is the state the buy action leaves
 * behind, and attempts reads it between presses.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

/** The purchase dialogs' buttons, pressed in the settings as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogListenerTest {

    /**
     * Rebuilt by setUp before every test, so dialogs, toasts and started intents from one test
     * never reach the next.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can show dialogs and
        // start activities.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private void press(int action) {
        // The newest dialog shown is handed over as the DialogInterface; before any dialog has
        // been shown it is null, which the tests' first presses rely on.
        new PurchaseDialogListener(activity, action).onClick(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Toasts and dialog shows can be posted to the main thread, so the looper is drained
        // before the caller looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AlertDialog dialog, int which) {
        // Clicking the dialog's own button reaches the listener the builder attached and dismisses
        // the dialog, which calling onClick directly would not do.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int attempts() {
        // An absent key reads as 0, which is the count before the first buy.
        return App.getPrefs().prefs.getInt("purchase_attempts", 0);
    }

    private String nextStartedUri() {
        // getNextStartedActivity consumes the intent it returns, so each started activity can be
        // read only once, and a later call returns null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void buyCountsEveryAttemptAndWarnsFromTheThird() {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Without an active network the buy only shows the no-connection toast, yet the attempt is
        // still counted: 1.
        shadowOf(manager).setActiveNetworkInfo(null);
        press(1);
        assertEquals(activity.getString(R.string.iap_no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(1, attempts());

        // With the network back, the second attempt is counted as 2 and shows no warning yet.
        shadowOf(manager).setActiveNetworkInfo(network);
        press(1);
        assertEquals(2, attempts());
        assertNull(ShadowDialog.getLatestDialog());

        press(1);
        assertEquals(3, attempts());
        // The third attempt is the first that opens the warning dialog, with the bug text as its
        // message.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(activity.getString(R.string.iap_bug_text),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // Continuing from the warning buys without counting.
        click(warning, DialogInterface.BUTTON_POSITIVE);
        // The positive button closes the warning, and the count stays at 3.
        assertFalse(warning.isShowing());
        assertEquals(3, attempts());
    }

    @Test
    public void plusAppCheckOpensItsStorePageOrOffersToTryAgain() {
        // The plus app's store page, built from its package name, is what both branches of the
        // check end up opening.
        String plusPage = "market://details?id=" + PlusAppInfo.packageName;
        // While the plus package is not installed, action 0 opens its store page at once and shows
        // no dialog.
        press(0);
        assertEquals(plusPage, nextStartedUri());
        assertNull(ShadowDialog.getLatestDialog());

        PackageInfo plus = new PackageInfo();
        plus.packageName = PlusAppInfo.packageName;
        // Once the package is installed, the same press starts nothing and shows a dialog instead,
        // whose positive button opens the store page.
        shadowOf(activity.getPackageManager()).installPackage(plus);
        press(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(plusPage, nextStartedUri());
    }

    @Test
    public void proDialogButtonsBuyAndRecreate() {
        // The pro dialog's buttons, as TaggedDispatcher kind 1 sets them.
        AlertDialog dialog = new AlertDialogBuilder(activity)
                .setPositiveButton(R.string.play_store, new PurchaseDialogListener(activity, 2))
                .setNeutralButton(R.string.pro_title_refresh, new PurchaseDialogListener(activity, 3))
                .show();
        // Action 2 closes the pro dialog and opens a second dialog, the choice between buying in
        // the app and through the plus app.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // The store button offers the purchase in the app (1) or the plus app (0); buying in the app starts the purchase, nothing is bought by it.
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Buying in the app hands this activity to the billing manager, whose state then reads 0.
        assertSame(activity, App.getInstance().getBillingManager().activity);
        assertEquals(0, App.getInstance().getBillingManager().getBillingState());

        // Action 3 recreates the activity, which destroys this instance.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isDestroyed());
    }
}
