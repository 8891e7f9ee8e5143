package projekt.launcher.payments

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.android.launcher3.BillingClientBase
import com.android.launcher3.BillingParams
import com.android.launcher3.DispatchingRunnable
import com.android.launcher3.PlayBillingClient
import com.android.launcher3.PreferenceActionHandler
import com.android.launcher3.Purchase
import com.android.launcher3.PurchaseEvent
import com.android.launcher3.PurchaseListener
import com.android.launcher3.PurchaseResults
import com.android.launcher3.ResultListener
import com.android.launcher3.SettingsCallbackDispatcher
import com.android.launcher3.SkuDetailsListener

/** The purchase flow's name for the payments manager. */
typealias BillingHost = PaymentsManager

/**
 * The app's purchases: it connects the billing client, starts the purchase of the pro SKU and
 * keeps the billing state. Only the answer to a confirmed purchase changes that state.
 */
class PaymentsManager(context: Context) : PurchaseListener {
    /** The activity that started the last purchase; it is recreated when the state changes. */
    @JvmField
    var activity: Activity? = null

    val billingClient: BillingClientBase = PlayBillingClient(context, this)

    /** 0 (nothing bought) until the answer to a confirmed purchase sets it. */
    var billingState = 0
        set(value) {
            if (field != value) {
                field = value
                Handler(Looper.getMainLooper()).post(DispatchingRunnable(this))
            }
        }

    fun launchPurchaseFlow(activity: Activity) {
        this.activity = activity
        launchBillingFlow(activity)
    }

    /**
     * Connects if needed. With an activity, queries the pro SKU and hands it to the purchase
     * flow; with none (the item is already owned), reads the owned purchases again.
     */
    fun launchBillingFlow(activity: Activity?) {
        billingClient.startConnection(ResultListener { result ->
            if (result.responseCode != 0) {
                return@ResultListener
            }
            if (activity == null) {
                billingClient.queryPurchases(SKU_TYPE, this)
            } else {
                billingClient.querySkuDetails(SKU_TYPE, listOf(PRO_SKU), SkuDetailsListener { billingResult, skuDetailsList ->
                    purchaseFlow(activity)?.launchBillingFlow(billingResult, skuDetailsList)
                })
            }
        })
    }

    /**
     * The pro purchase counts once the service acknowledges it; the answer goes to the billing
     * update listener, which sets the state.
     */
    override fun onResult(purchaseEvent: PurchaseEvent, purchases: List<Purchase>?) {
        if (purchaseEvent.responseCode != 0 || purchases == null) {
            return
        }
        for (purchase in purchases) {
            if (purchase.sku != PRO_SKU || purchase.purchaseState != 0) {
                continue
            }
            val listener = billingUpdateListener() ?: return
            if (purchase.isAcknowledged) {
                listener.onBillingUpdate(PurchaseResults.OK)
            } else {
                billingClient.acknowledgePurchase(BillingParams(purchase.purchaseToken), listener)
            }
        }
    }

    /** The purchase flow: SettingsCallbackDispatcher type 10. */
    private fun purchaseFlow(activity: Activity): SkuDetailsListener? = SettingsCallbackDispatcher(this, activity)

    /** The billing update listener: PreferenceActionHandler kind 4 sets the state from the answer. */
    private fun billingUpdateListener(): ResultListener? = PreferenceActionHandler(this)

    companion object {
        const val PRO_SKU = "pro"
        const val SKU_TYPE = "inapp"
    }
}
