/*
 * Bundles many unrelated callbacks into one class. Each constructor stores a type tag and two
 * captured objects, and each callback method casts those objects back to the types it expects and
 * acts on them. Preference listeners enable or disable dependent preferences, show or hide a
 * divider, write a dimmer flag or start app and shortcut pickers. Other methods forward task
 * results, look up values, collect workspace views, request weather for a location and close the
 * settings search. The largest method checks one SKU against the billing client's features, builds
 * a buy-intent Bundle, waits up to 5000 ms for it and starts ProxyBillingActivity with the
 * returned PendingIntent. Only onPreferenceChange reads the type tag; the other methods assume the
 * matching constructor was used.
 */
package com.android.launcher3

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference

import com.android.billingclient.api.ProxyBillingActivity

import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import projekt.launcher.App
import projekt.launcher.ProjektLauncher
import projekt.launcher.activities.SettingsActivity
import projekt.launcher.fragments.SearchFragment
import projekt.launcher.fragments.behaviour.GesturesFragment
import projekt.launcher.fragments.layout.pages.InterfaceDesktopFragment
import projekt.launcher.fragments.layout.pages.InterfaceDrawerFragment
import projekt.launcher.fragments.layout.widgets.Smartspace
import projekt.launcher.payments.BillingHost
import projekt.launcher.preferences.SeekBarPreference
import projekt.launcher.views.smartspace.SmartspaceView

/**
 * Shared implementation of several callbacks; [type] selects which pair of
 * captured objects ([target], [arg]) a callback works on.
 */
class SettingsCallbackDispatcher : Workspace.WorkspaceCallback, ResultDispatcher.Task<Any?>,
    ResultChannel.ResultCallback<Any?>, SearchView.OnCloseListener, Preference.OnPreferenceChangeListener,
    SuccessListener, SkuDetailsListener {
    /**
     * Each constructor sets this to a fixed value from 0 to 11, and onPreferenceChange uses it to
     * pick a branch; for example, 7 comes from the two-Preference constructor and 8 from the
     * InterfaceDrawerFragment one.
     */
    @JvmField
    val type: Int
    /**
     * The two captured objects. Their runtime classes depend on the constructor, and every
     * callback casts them without checking, so calling a method on an instance built by a
     * different constructor throws ClassCastException.
     */
    @JvmField
    val target: Any?
    @JvmField
    val arg: Any?

    constructor(preference: Preference, arg: Preference) {
        // Type 7: both preferences are enabled or disabled together when a Boolean preference
        // changes.
        type = 7
        target = preference
        this.arg = arg
    }

    /**
     * Type 11: onLocationChanged reads the Location held by this task result and uses it to
     * request weather for this SmartspaceView.
     */
    constructor(result: TaskResult<*>, arg: SmartspaceView) {
        type = 11
        target = result
        this.arg = arg
    }

    /**
     * Type 0: acceptItemView adds the matching views to the list passed here.
     */
    constructor(items: Workspace.WorkspaceItems, arg: ArrayList<View?>) {
        type = 0
        target = items
        this.arg = arg
    }

    /**
     * Type 2: dispatchResult sends one outcome to both callbacks.
     */
    constructor(callback: ResultChannel.ResultCallback<*>, arg: ResultChannel.ResultCallback<*>) {
        type = 2
        target = callback
        this.arg = arg
    }

    /**
     * Type 3: handleError reports either the exception or this stored value.
     */
    constructor(callback: FailureCallback, arg: ResultValue) {
        type = 3
        target = callback
        this.arg = arg
    }

    /**
     * Type 1: get() looks this key up in the provider when it is called.
     */
    constructor(provider: ValueProvider, arg: LookupKey) {
        type = 1
        target = provider
        this.arg = arg
    }

    /**
     * Type 4: onClose works through the fragment's activity and then hides the navigator held by
     * this state.
     */
    constructor(fragment: SearchFragment, arg: NavigationState) {
        type = 4
        target = fragment
        this.arg = arg
    }

    /**
     * Type 5: the list preference is passed on to the custom app or custom shortcut launcher.
     */
    constructor(fragment: GesturesFragment, arg: ListPreference) {
        type = 5
        target = fragment
        this.arg = arg
    }

    /**
     * Type 8: the list preference is added to or removed from the prediction group.
     */
    constructor(fragment: InterfaceDrawerFragment, arg: ListPreference) {
        type = 8
        target = fragment
        this.arg = arg
    }

    /**
     * Type 9: the weather preference and this preference are toggled together.
     */
    constructor(smartspace: Smartspace, arg: Preference) {
        type = 9
        target = smartspace
        this.arg = arg
    }

    /**
     * Type 10: launchBillingFlow uses the host's billing client and starts the purchase screen
     * from this activity.
     */
    constructor(host: BillingHost, arg: Activity) {
        type = 10
        target = host
        this.arg = arg
    }

    /**
     * Type 6: the seek bar is enabled or disabled with the dimmer toggle.
     */
    constructor(preference: SeekBarPreference, arg: InterfaceDesktopFragment) {
        type = 6
        target = preference
        this.arg = arg
    }

    /**
     * Ignores billingResult and uses only the first entry of skuDetailsList; a null list does
     * nothing. Most refusal paths in the labelled block tell the client's PurchaseReceiver
     * listener about the failure, with a null list, and then yield that failure. A nonzero
     * buy-intent response is handled differently and goes to onPurchaseFailed instead.
     */
    override fun launchBillingFlow(billingResult: PurchaseEvent?, skuDetailsList: List<*>?) {
        val host = target as BillingHost
        val activity = arg as Activity
        StringDecoder.decode(-233560211820707L)
        if (skuDetailsList != null) {
            // Only index 0 is taken, so parameters always holds exactly one element. The nullable
            // cast allows a null entry, which the check below rejects with
            // IllegalArgumentException.
            val sku = skuDetailsList.get(0) as SkuInfo?
            val parameters = ArrayList<SkuInfo?>()
            parameters.add(sku)
            if (parameters.isEmpty()) {
                throw IllegalArgumentException("SkuDetails must be provided.")
            }
            for (item in parameters) {
                if (item == null) {
                    throw IllegalArgumentException("SKU cannot be null.")
                }
            }
            if (parameters.size > 1) {
                val firstType = parameters.get(0)!!.type
                for (item in parameters) {
                    if (firstType != "play_pass_subs" && item!!.type != "play_pass_subs" && firstType != item.type) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
                val firstPackageName = parameters.get(0)!!.packageName
                for (item in parameters) {
                    if (firstType != "play_pass_subs" && item!!.type != "play_pass_subs"
                        && firstPackageName != item.packageName
                    ) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }
            // Every optional purchase field is cleared here. Only isPackageNameSet can be true,
            // and it is true exactly when the first SKU has a non-empty package name.
            val params = BuyParams()
            params.isPackageNameSet = !parameters.get(0)!!.packageName.isEmpty()
            params.accountId = null
            params.obfuscatedProfileId = null
            params.oldSkuPackageName = null
            params.oldSkuPurchaseToken = null
            params.prorationMode = 0
            params.skusList = parameters
            params.isVr = false
            StringDecoder.decode(-233637521232035L)
            val billingClient: BillingClientBase = host.billingClient
            val client = billingClient as PlayBillingClient
            // The labelled block yields a PurchaseEvent. Each return@l1 ends it early with a
            // failure, and reaching the end yields OK.
            val result: PurchaseEvent = run l1@{
                // Readiness is checked first, so no feature flag is read on a client that is not
                // ready.
                if (!client.isReady()) {
                    val failure = PurchaseResults.SERVICE_DISCONNECTED
                    (client.listenerHolder.receiver as PurchaseReceiver).listener.onResult(failure, null)
                    return@l1 failure
                }
                val list = ArrayList<SkuInfo>()
                list.addAll(params.skusList)
                val firstSku = list.get(0)
                val skuType = firstSku.type
                // Only the exact type "subs" needs subscription support; every other type passes
                // this check.
                if (skuType == "subs" && !client.supportsSubscriptions) {
                    BillingLogger.w(
                        "BillingClient",
                        "Current client doesn't support subscriptions."
                    )
                    val failure = PurchaseResults.SUBSCRIPTIONS_NOT_SUPPORTED
                    (client.listenerHolder.receiver as PurchaseReceiver).listener.onResult(failure, null)
                    return@l1 failure
                }
                // oldSkuPackageName was set to null above, so this check passes as the parameters
                // are built.
                val oldSku = params.oldSkuPackageName
                if (oldSku != null && !client.supportsSubscriptionsUpdate) {
                    BillingLogger.w(
                        "BillingClient",
                        "Current client doesn't support subscriptions update."
                    )
                    val failure = PurchaseResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED
                    (client.listenerHolder.receiver as PurchaseReceiver).listener.onResult(failure, null)
                    return@l1 failure
                }
                // Given the fields set above, this condition comes down to isPackageNameSet. For
                // example, a SKU with a non-empty package name on a client without extra-param
                // support ends with DEVELOPER_ERROR.
                if ((params.isVr || params.accountId != null || params.obfuscatedProfileId != null
                            || params.prorationMode != 0 || params.isPackageNameSet)
                    && !client.supportsExtraParams
                ) {
                    BillingLogger.w(
                        "BillingClient",
                        "Current client doesn't support extra params for buy intent."
                    )
                    val failure = PurchaseResults.DEVELOPER_ERROR
                    (client.listenerHolder.receiver as PurchaseReceiver).listener.onResult(failure, null)
                    return@l1 failure
                }
                if (list.size > 1 && !client.supportsMultiItem) {
                    BillingLogger.w(
                        "BillingClient",
                        "Current client doesn't support multi-item purchases."
                    )
                    val failure = PurchaseResults.FEATURE_NOT_SUPPORTED
                    (client.listenerHolder.receiver as PurchaseReceiver).listener.onResult(failure, null)
                    return@l1 failure
                }
                // Joins the SKUs with ", " for the log lines, using each SkuInfo's string form; a
                // single SKU gets no separator.
                var skuListText = ""
                for (index in 0 until list.size) {
                    skuListText = skuListText + list[index]
                    if (index < list.size - 1) {
                        skuListText = skuListText + ", "
                    }
                }
                BillingLogger.i(
                    "BillingClient",
                    "Constructing buy intent for " + skuListText + ", item type: " + skuType
                )
                val callable: Callable<*>
                // A client with extra-param support gets a Bundle of buy-intent extras; any other
                // client gets a ConnectTask with no Bundle.
                if (client.supportsExtraParams) {
                    val supportsPendingPurchases = client.supportsPendingPurchases
                    val enablePendingPurchases = client.enablePendingPurchases
                    // Each optional key is added only when its value is set, so the Bundle carries
                    // just the keys that have values.
                    val bundle = Bundle()
                    bundle.putString("playBillingLibraryVersion", client.billingLibraryVersion)
                    if (params.prorationMode != 0) {
                        bundle.putInt("prorationMode", params.prorationMode)
                    }
                    if (!params.accountId.isNullOrEmpty())
                        bundle.putString("accountId", params.accountId)
                    if (!params.obfuscatedProfileId.isNullOrEmpty())
                        bundle.putString("obfuscatedProfileId", params.obfuscatedProfileId)
                    if (params.isVr) {
                        bundle.putBoolean("vr", true)
                    }
                    if (!params.oldSkuPackageName.isNullOrEmpty()) {
                        bundle.putStringArrayList(
                            "skusToReplace",
                            ArrayList(Arrays.asList(params.oldSkuPackageName))
                        )
                    }
                    if (!params.oldSkuPurchaseToken.isNullOrEmpty())
                        bundle.putString("oldSkuPurchaseToken", params.oldSkuPurchaseToken)
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("oldSkuPurchaseId", null)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("paymentsPurchaseParams", null)
                    }
                    // The pending-purchases flag is added only when the client both supports and
                    // enables pending purchases.
                    if (supportsPendingPurchases && enablePendingPurchases) {
                        bundle.putBoolean("enablePendingPurchases", true)
                    }
                    // skuDetailsTokens collects only non-empty tokens, so unlike the three lists
                    // below it does not have to line up with the SKUs.
                    val skuDetailsTokens = ArrayList<String>()
                    // These three lists get one entry per SKU, even when the entry is empty or
                    // zero, so index i in each list refers to the same SKU. Each list goes into
                    // the Bundle only when at least one of its entries is set.
                    val arrayList2 = ArrayList<String>()
                    val arrayList3 = ArrayList<String>()
                    val skuOfferTypes = ArrayList<Int>()
                    var skuOfferIdTokenIsSet = false
                    var skuOfferIdIsSet = false
                    var skuOfferTypeIsSet = 0
                    for (item in list) {
                        if (!item.json.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(item.json.optString("skuDetailsToken"))
                        }
                        val offerObject = item.originalJson
                        var string = ""
                        // offer_id_token is read from originalJson, which is parsed again here.
                        // offer_id and offer_type come from the item's json object instead.
                        try {
                            string = JSONObject(offerObject).optString("offer_id_token")
                        } catch (jsonException: JSONException) {
                            // the offer id token stays empty if the json is malformed
                        }
                        val offerId = item.json.optString("offer_id")
                        val offerType = item.json.optInt("offer_type")
                        arrayList2.add(string)
                        skuOfferIdTokenIsSet = skuOfferIdTokenIsSet or !TextUtils.isEmpty(string)
                        arrayList3.add(offerId)
                        skuOfferIdIsSet = skuOfferIdIsSet or !TextUtils.isEmpty(offerId)
                        skuOfferTypes.add(offerType)
                        // This int flag is ORed with 1 for each non-zero offer type; for example,
                        // types 0 and 2 leave it at 1.
                        skuOfferTypeIsSet = skuOfferTypeIsSet or (if (offerType != 0) 1 else 0)
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    // If any SKU carries an offer id token, the client must support that feature,
                    // or the flow stops before any buy intent is requested.
                    if (skuOfferIdTokenIsSet) {
                        if (!client.supportsOfferIdToken) {
                            // return an error and notify client if in app offer id token is not supported
                            val failure = PurchaseResults.OFFER_ID_TOKEN_NOT_SUPPORTED
                            (client.listenerHolder.receiver as PurchaseReceiver).listener.onResult(failure, null)
                            return@l1 failure
                        }
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList2)
                    }
                    if (skuOfferIdIsSet) {
                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", arrayList3)
                    }
                    if (skuOfferTypeIsSet != 0) {
                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", skuOfferTypes)
                    }
                    // Records whether skuPackageName was added, because that decides below whether
                    // API version 15 can be used.
                    var skuPackageNameSet = false
                    if (!firstSku.packageName.isNullOrEmpty()) {
                        bundle.putString("skuPackageName", firstSku.packageName)
                        skuPackageNameSet = true
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null)
                    }
                    if (list.size > 1) {
                        val skuList = ArrayList<String>(list.size - 1)
                        val skuTypeList = ArrayList<String>(list.size - 1)
                        var i = 1
                        while (i < list.size) {
                            skuList.add(list.get(i).sku)
                            skuTypeList.add(list.get(i).type)
                            i++
                        }
                        bundle.putStringArrayList("additionalSkus", skuList)
                        bundle.putStringArrayList("additionalSkuTypes", skuTypeList)
                    }
                    // A PROXY_PACKAGE extra on the activity's launch intent is passed on together
                    // with its installed version name. If that package is not installed, the text
                    // "package not found" is stored and the flow goes on.
                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        val proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE")
                        bundle.putString("proxyPackage", proxyPackage)
                        try {
                            bundle.putString(
                                "proxyPackageVersion",
                                client.context.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            bundle.putString("proxyPackageVersion", "package not found")
                        }
                    }
                    // Picks the highest API version the client supports. skuPackageName support
                    // together with a package name gives 15; otherwise pending-purchase support
                    // gives 9. Because isVr is false here, the last fallback is 6.
                    val apiVersion = if (client.supportsSkuPackageName && skuPackageNameSet) 15
                    else if (client.supportsPendingPurchases) 9
                    else if (params.isVr) 7 else 6
                    callable = BuyIntentCallable(client, apiVersion, firstSku, skuType, params, bundle)
                } else {
                    // oldSku is null as the parameters are built, so the three-argument
                    // ConnectTask with the SKU type is chosen.
                    callable = if (oldSku != null) ConnectTask(client, params, firstSku)
                    else ConnectTask(client, firstSku, skuType)
                }
                // The callable is handed to the client with a 5000 ms value, and this thread then
                // blocks on the future for up to the same 5000 ms.
                val future = client.submit(callable, 5000L, null)
                try {
                    val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                    val responseCode = BillingLogger.getResponseCode(bundle, "BillingClient")
                    BillingLogger.logBundle(bundle, "BillingClient")
                    if (responseCode != 0) {
                        BillingLogger.w(
                            "BillingClient",
                            "Unable to buy item, Error response code: " + responseCode
                        )
                        val failure = PurchaseEvent()
                        failure.responseCode = responseCode
                        client.onPurchaseFailed(failure)
                        return@l1 failure
                    }
                    // On success, the PendingIntent found under BUY_INTENT is passed to
                    // ProxyBillingActivity, which is started from the captured activity.
                    val intent = Intent(activity, ProxyBillingActivity::class.java)
                    intent.putExtra(
                        "BUY_INTENT",
                        bundle!!.getParcelable<PendingIntent>("BUY_INTENT")
                    )
                    activity.startActivity(intent)
                } catch (e: TimeoutException) {
                    BillingLogger.w(
                        "BillingClient",
                        "Time out while launching billing flow: ; for sku: " + skuListText + "; try to reconnect"
                    )
                    val failure = PurchaseResults.SERVICE_TIMEOUT
                    (client.listenerHolder.receiver as PurchaseReceiver).listener.onResult(failure, null)
                    return@l1 failure
                } catch (e: CancellationException) {
                    BillingLogger.w(
                        "BillingClient",
                        "Time out while launching billing flow: ; for sku: " + skuListText + "; try to reconnect"
                    )
                    val failure = PurchaseResults.SERVICE_TIMEOUT
                    (client.listenerHolder.receiver as PurchaseReceiver).listener.onResult(failure, null)
                    return@l1 failure
                } catch (e: Exception) {
                    BillingLogger.w(
                        "BillingClient",
                        "Exception while launching billing flow: ; for sku: " + skuListText + "; try to reconnect"
                    )
                    val failure = PurchaseResults.SERVICE_DISCONNECTED
                    (client.listenerHolder.receiver as PurchaseReceiver).listener.onResult(failure, null)
                    return@l1 failure
                }
                PurchaseResults.OK
            }
            // When the result from any path has response code 7, the host's launchBillingFlow is
            // called with null; any other code ends here.
            if (result.responseCode == 7) {
                host.launchBillingFlow(null)
            }
        }
    }

    /**
     * Branches on type. The Boolean return tells the Preference whether to store newValue.
     */
    override fun onPreferenceChange(p: Preference, newValue: Any?): Boolean {
        when (type) {
            // Both dependent preferences follow the switch. A non-Boolean newValue throws
            // ClassCastException.
            7 -> {
                val dockIndicatorStyle = target as Preference
                val dockIndicatorAnimation = arg as Preference
                val isEnabled = newValue as Boolean
                dockIndicatorStyle.isEnabled = isEnabled
                dockIndicatorAnimation.isEnabled = isEnabled
                return true
            }
            // The divider sits in the prediction group only while prediction is on, so adding or
            // removing it here keeps the group in step with the switch.
            8 -> {
                val fragment = target as InterfaceDrawerFragment
                val predictionDivider = arg as ListPreference
                val isPredictionEnabled = newValue as Boolean
                val group = fragment.getPredictionGroup()
                if (isPredictionEnabled) {
                    group.addPreference(predictionDivider)
                } else {
                    group.removePreference(predictionDivider)
                }
                return true
            }
            // Choosing custom_app or custom_shortcut starts the matching picker in the fragment's
            // lifecycle scope on the main thread and returns false, so the value is not stored
            // here. For example, "custom_shortcut" runs launchCustomShortcut. Any other value
            // returns true and is stored as is.
            5 -> {
                val fragment = target as GesturesFragment
                val preference = arg as ListPreference
                if (newValue == "custom_app") {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.launchCustomApp(preference)
                    }
                } else {
                    if (newValue != "custom_shortcut") {
                        return true
                    }
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.launchCustomShortcut(preference)
                    }
                }
                return false
            }
            6 -> {
                val dimmerStrength = target as SeekBarPreference
                val fragment = arg as InterfaceDesktopFragment
                // Comparing with true treats null or a non-Boolean value as off instead of
                // throwing.
                val isEnabled = newValue == true
                dimmerStrength.isEnabled = isEnabled
                // commit writes synchronously, so the flag is stored before the launcher is
                // recreated. If no launcher instance is found, nothing is recreated.
                App.prefs.prefs.edit()
                    .putBoolean("wallpaper_dimmer_toggle", isEnabled)
                    .commit()
                val launcher = IconPackHost.getInstance().launcher as ProjektLauncher?
                launcher?.recreateLauncher()
                return true
            }
            else -> {
                // Every type not matched above lands here, which in practice is 9. The weather
                // preference and the location preference are enabled or disabled together.
                val smartspace = target as Smartspace
                val weatherLocation = arg as Preference
                val isEnabled = newValue as Boolean
                smartspace.getWeatherPreference().isEnabled = isEnabled
                weatherLocation.isEnabled = isEnabled
                return true
            }
        }
    }

    /**
     * The argument is ignored. The Location comes from the captured task result, and a null
     * location skips the weather request.
     */
    override fun onLocationChanged(o: Any?) {
        val result = target as TaskResult<*>
        val view = arg as SmartspaceView
        val location = result.result as Location?
        if (location != null) {
            view.locationDataLoader.getWeatherByLocation(
                LatLngPoint(location.latitude, location.longitude),
                view.dataCallback
            )
        }
    }

    /**
     * The key is looked up at call time, so this returns whatever the provider holds then, not
     * what it held at construction.
     */
    override fun get(): Any? {
        val provider = target as ValueProvider
        val key = arg as LookupKey
        return provider.values.get(key)
    }

    /**
     * Returning true tells SearchView the close was handled, so its default clear-and-collapse
     * does not run. The back press and finishSettings happen before the navigator view is hidden.
     */
    override fun onClose(): Boolean {
        val fragment = target as SearchFragment
        val nav = arg as NavigationState
        // requireActivity throws if the fragment is detached, and the cast also requires the
        // activity to be a SettingsActivity.
        val activity = fragment.requireActivity() as SettingsActivity
        activity.onBackPressed()
        activity.finishSettings()
        nav.navigator.visibility = View.GONE
        return true
    }

    /**
     * Sends the same outcome to the first callback and then to the second; if the first throws,
     * the second is never called.
     */
    override fun dispatchResult(outcome: TaskOutcome?) {
        val first = target as ResultChannel.ResultCallback<*>
        val second = arg as ResultChannel.ResultCallback<*>
        first.dispatchResult(outcome)
        second.dispatchResult(outcome)
    }

    /**
     * A non-null exception goes to onFailure. A null exception counts as success and passes on the
     * value captured at construction.
     */
    fun handleError(e: Exception?) {
        val callback = target as FailureCallback
        val value = arg as ResultValue
        if (e != null) {
            callback.onFailure(e)
        } else {
            callback.onSuccess(value)
        }
    }

    /**
     * Adds a view to the captured list only when it is a WorkspaceItemView and its info is in the
     * captured items. The method always returns false.
     */
    override fun acceptItemView(info: ItemInfo, view: View): Boolean {
        val items = target as Workspace.WorkspaceItems
        val list = arg as ArrayList<View?>
        if (view is WorkspaceItemView && items.items.contains(info)) {
            list.add(view)
        }
        return false
    }
}
