/*
 * Handles button clicks from the purchase and upgrade dialogs, with the action given at
 * construction choosing what onClick does. Some branches open further dialogs whose buttons carry
 * new instances of this listener: action 0 leads to action 5, and action 1 leads to action 4. One
 * flow can therefore chain through several clicks. Purchase attempts are counted in the shared
 * preference purchase_attempts.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import projekt.launcher.App;
import projekt.launcher.R;

public final class PurchaseDialogListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int action;

    /**
     * Every action value stores the activity. Values other than 0 to 4 reach onClick's default
     * branch, which opens the store page.
     */
    public PurchaseDialogListener(Activity activity, int action) {
        this.action = action;
        switch (action) {
            case 3:
            case 4:
            case 5:
                this.activity = activity;
                break;

            default:
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
            case 0: {
                Activity activity = this.activity;
                PackageManager packageManager = activity.getPackageManager();
                final String packageName = PlusAppInfo.packageName;

                // The store page opens only when the package is absent. If it is installed, a
                // dialog offers a retry whose button, action 5, opens the same store page.
                if (!Executors2.isPackageInstalled(packageManager, packageName)) {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } else {
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity);
                    dialogBuilder.setTitle(R.string.home_category_get_plus_play_failed_title);
                    dialogBuilder.setMessage(R.string.home_category_get_plus_play_failed_summary);
                    dialogBuilder.params.mCancelable = true;
                    AlertDialogBuilder alert1 = dialogBuilder.setPositiveButton(R.string.home_category_get_plus_play_failed_try_again, new PurchaseDialogListener(activity, 5));
                    alert1.setNegativeButton(android.R.string.ok, DismissListeners.DISMISS);
                    alert1.show();
                }

                return;
            }
            case 1: {
                Activity activity = this.activity;

                if (!Executors2.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, R.string.iap_no_connection, Toast.LENGTH_SHORT).show();
                } else {
                    // The counter is read before this click's increment. Clicks one and two
                    // (stored 0, then 1) launch billing directly. Click three (stored 2) first
                    // shows a warning whose continue button is action 4.
                    if (App.getPrefs().prefs.getInt("purchase_attempts", 0) > 1) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.iap_bug_title);
                        builder.setMessage(R.string.iap_bug_text);
                        builder.setCancelable(true);
                        builder.setPositiveButton(R.string.dialog_continue, new PurchaseDialogListener(activity, 4));
                        builder.setNegativeButton(android.R.string.cancel, CancelClickListener.INSTANCE);
                        builder.create().show();
                    } else {
                        App.getInstance().getBillingManager().launchPurchaseFlow(activity);
                    }
                }

                // Runs on every action-1 click, including when offline, because it follows the
                // network check rather than sitting inside it.
                int purchaseAttempts = App.getPrefs().prefs.getInt("purchase_attempts", 0) + 1;
                App.getPrefs().prefs.edit().putInt("purchase_attempts", purchaseAttempts).apply();

                return;
            }
            case 2: {
                Activity activity = this.activity;
                // Action 2 hands off to the shared helper, then closes the dialog itself.
                Executors2.handleDialogAction(activity);
                dialog.dismiss();

                return;
            }
            case 3: {
                Activity activity = this.activity;
                activity.recreate();

                return;
            }
            case 4: {
                Activity activity = this.activity;
                // Reached from the warning dialog; it launches billing without changing the
                // counter, then closes the dialog.
                App.getInstance().getBillingManager().launchPurchaseFlow(activity);
                dialog.dismiss();

                return;
            }
            // Covers action 5 and any unlisted value.
            default: {
                Activity activity = this.activity;
                String url = "market://details?id=" + PlusAppInfo.packageName;
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);

                return;
            }
        }
    }

}
