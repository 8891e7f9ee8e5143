/*
 * Adapts many unrelated launcher, settings, crash-report and event-transport objects to a shared
 * set of callback interfaces, all through one class. Each constructor stores a single target and
 * an integer kind. Every interface method casts target back to the type it expects, and methods
 * that serve several targets switch on kind to pick a branch. Control enters through whichever
 * interface the holder calls, and the instance forwards the work to its target. The instance holds
 * no other state, and both fields are fixed at construction. A method must only be called on an
 * instance built for a matching target, or its cast throws ClassCastException.
 */
package com.android.launcher3

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.CancellationSignal
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference

import com.android.launcher3.allapps.PersonalWorkSlidingTabStrip
import com.android.launcher3.folder.Folder
import com.android.launcher3.folder.Folder.LabelHolder
import com.android.launcher3.notification.NotificationFooterLayout
import com.android.quickstep.views.TaskView

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import projekt.launcher.ProjektLauncher
import projekt.launcher.R
import projekt.launcher.activities.ChooseIconActivity
import projekt.launcher.fragments.SearchFragment
import projekt.launcher.fragments.behaviour.GesturesFragment
import projekt.launcher.fragments.layout.OverviewCustomizationFragment
import projekt.launcher.utils.services.ProjektAccessibilityService

/**
 * An instance answers correctly only for the interfaces its target serves. The other interface
 * methods still exist, but they cast target to a type it does not have.
 */
class TaggedDispatcher : StateController.Listener,
    Preference.OnPreferenceChangeListener, DrawableLayer.Painter, FontLoader.TypefaceListener,
    LauncherModel.CallbackTask, NotificationFooterLayout.FooterListener, OnApplyWindowInsetsListener,
    PagedView.ChildFilter, DeferredComponent.Handler, ResultDispatcher.Task<Any?>,
    SqlEventStore.Function, SqlEventStore.Producer,
    Retries.Function, ListenerTask, TransitionController.Listener,
    LauncherEvents.Listener, SearchView.OnCloseListener, WindowAnimationProvider,
    Preference.OnPreferenceClickListener, IconPackAdapter.Listener {
    /**
     * Each constructor pairs one target type with a fixed kind code. There are 31 constructors and
     * their codes run from 0 to 30 with no repeats, so kind alone tells which constructor built
     * the instance.
     */
    constructor(activity: Activity) {
        kind = 1
        target = activity
    }

    constructor(database: SQLiteDatabase) {
        kind = 15
        target = database
    }

    constructor(signal: CancellationSignal) {
        kind = 8
        target = signal
    }

    constructor(preference: ListPreference) {
        kind = 27
        target = preference
    }

    constructor(preference: SwitchPreference) {
        kind = 29
        target = preference
    }

    constructor(eventStore: TransportEventStore) {
        kind = 12
        target = eventStore
    }

    constructor(proxy: NativeComponentProxy) {
        kind = 17
        target = proxy
    }

    constructor(initializer: WorkInitializer) {
        kind = 13
        target = initializer
    }

    constructor(renderer: LayerRenderer) {
        kind = 5
        target = renderer
    }

    constructor(consumer: InsetsConsumer) {
        kind = 23
        target = consumer
    }

    constructor(coordinator: ReportingCoordinator) {
        kind = 18
        target = coordinator
    }

    constructor(backend: CctTransportBackend) {
        kind = 11
        target = backend
    }

    constructor(strip: PersonalWorkSlidingTabStrip) {
        kind = 2
        target = strip
    }

    constructor(scheduler: TransportScheduler) {
        kind = 10
        target = scheduler
    }

    constructor(holder: LabelHolder) {
        kind = 4
        target = holder
    }

    constructor(folder: Folder) {
        kind = 3
        target = folder
    }

    constructor(item: com.android.launcher3.notification.NotificationItem) {
        kind = 7
        target = item
    }

    constructor(controller: StateController) {
        kind = 0
        target = controller
    }

    constructor(controller: TransitionController) {
        kind = 20
        target = controller
    }

    constructor(uploader: EventUploader) {
        kind = 14
        target = uploader
    }

    constructor(view: TaskView) {
        kind = 9
        target = view
    }

    /**
     * Kind 6. This list is later handed unchanged to the launcher model's bindItems.
     */
    constructor(list: ArrayList<*>) {
        kind = 6
        target = list
    }

    /**
     * Kind 16. The map must really hold Long keys and mutable sets of event-store entries, because
     * apply casts it to that type unchecked and then writes into it.
     */
    constructor(map: MutableMap<*, *>) {
        kind = 16
        target = map
    }

    constructor(latch: CountDownLatch) {
        kind = 19
        target = latch
    }

    constructor(launcher: ProjektLauncher) {
        kind = 21
        target = launcher
    }

    constructor(activity: ChooseIconActivity) {
        kind = 22
        target = activity
    }

    constructor(fragment: SearchFragment) {
        kind = 25
        target = fragment
    }

    constructor(fragment: GesturesFragment) {
        kind = 26
        target = fragment
    }

    constructor(fragment: projekt.launcher.fragments.BaseSettingsFragment) {
        kind = 24
        target = fragment
    }

    constructor(fragment: OverviewCustomizationFragment) {
        kind = 28
        target = fragment
    }

    constructor(fragment: BaseAppChooserFragment) {
        kind = 30
        target = fragment
    }

    // Selects which of the wrapped callbacks this instance performs.
    val kind: Int
    /**
     * The single wrapped object, typed Any. Each callback casts it back to the type that kind
     * implies.
     */
    val target: Any

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 selects the system bars insets
        return when (kind) {
            23 -> {
                val consumer = target as InsetsConsumer
                val v = insets.getInsets(7)
                consumer.applyInsets(v)
                insets
            }

            24 -> {
                val fragment = target as projekt.launcher.fragments.BaseSettingsFragment
                val v = insets.getInsets(7)
                // The insets go into a shared static field before padding is read from it, so all
                // BaseSettingsFragment instances see the last insets applied.
                projekt.launcher.fragments.BaseSettingsFragment.currentInsets = v
                // Each side takes the shared inset only where the fragment's matching flag is set,
                // and is zero otherwise. For example, with only applyTopInset true and a top inset
                // of 63, the padding becomes (0, 63, 0, 0).
                view.setPadding(
                    if (fragment.applyLeftInset) projekt.launcher.fragments.BaseSettingsFragment.currentInsets.left else 0,
                    if (fragment.applyTopInset) projekt.launcher.fragments.BaseSettingsFragment.currentInsets.top else 0,
                    if (fragment.applyRightInset) projekt.launcher.fragments.BaseSettingsFragment.currentInsets.right else 0,
                    if (fragment.applyBottomInset) projekt.launcher.fragments.BaseSettingsFragment.currentInsets.bottom else 0
                )
                insets
            }

            25 -> {
                val fragment = target as SearchFragment
                val v = insets.getInsets(7)
                // The padding goes on the fragment's contentView, not on the view the listener was
                // attached to. That view's own padding is left alone.
                fragment.contentView.setPadding(
                    v.left,
                    v.top,
                    v.right,
                    v.bottom
                )
                insets
            }

            30 -> {
                (target as BaseAppChooserFragment).applyInsets(insets.getInsets(7))
                insets
            }

            else -> {
                // Every kind other than 23, 24, 25 and 30 lands here and is treated as an
                // OverviewCustomizationFragment. Each branch returns the insets unconsumed, so
                // child views still receive them.
                val fragment = target as OverviewCustomizationFragment
                fragment.applyInsets(insets.getInsets(7))
                insets
            }
        }
    }

    /**
     * Keeps children that are visible or invisible and drops those that are GONE. It also drops
     * the wrapped task view itself, compared by identity.
     */
    override fun accept(view: View): Boolean {
        val taskView: View = target as TaskView
        return view.visibility != View.GONE && view !== taskView
    }

    override fun createWindowAnimation(targets: Array<AnimationTarget>): AnimatorSet {
        val signal: CancellationSignal = target as CancellationSignal
        // The signal is cancelled as soon as the animation is requested, before the returned set
        // has even started.
        signal.cancel()
        // Alpha falls from 1 to 0, and TargetFadeListener receives each intermediate value for the
        // given targets. No duration is set, so the animator's default applies.
        val alpha = ValueAnimator.ofFloat(1.0f, 0.0f)
        alpha.addUpdateListener(TargetFadeListener(targets))
        val animatorSet = AnimatorSet()
        animatorSet.play(alpha)
        return animatorSet
    }

    override fun execute(callbacks: LauncherModel.Callbacks) {
        // The cast is unchecked, so the list's element types are not verified here.
        callbacks.bindItems(target as ArrayList<*>)
    }

    override fun onPreferenceChange(preference: Preference, outValue: Any?): Boolean {
        when (kind) {
            26 -> {
                val fragment = target as GesturesFragment

                // outValue must be a String in this branch. Values other than the three listed do
                // nothing, and the method still returns true.
                when (outValue as String) {
                    "screen_lock_rooted" -> RootScreenLock.lock(fragment.requireContext())
                    "screen_lock_accessibility" -> {
                        val context = fragment.requireContext()
                        // When no accessibility service instance exists, the user is sent to the
                        // system accessibility settings, and a toast explains why. When the
                        // service already runs, nothing happens here.
                        if (ProjektAccessibilityService.instance == null) {
                            context.startActivity(
                                Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                            )
                            Toast.makeText(context, R.string.accessibility_service_toast, Toast.LENGTH_LONG).show()
                        }
                    }

                    "screen_lock_device_admin" -> {
                        val context = fragment.requireContext()
                        // The double-bang operator throws NullPointerException if the device
                        // policy service is not available.
                        val manager = ContextUtils.getSystemService(context, DevicePolicyManager::class.java)!!
                        val componentName = ComponentName(context, GesturesFragment.DeviceAdminHandler::class.java)

                        // The admin request is only launched when the component is not already an
                        // active admin. Its explanation text is the request description formatted
                        // with the app name.
                        if (!manager.isAdminActive(componentName)) {
                            val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName)
                            val explainMsg = String.format(
                                context.getString(R.string.device_admin_request_desc),
                                context.getString(R.string.app_name)
                            )
                            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, explainMsg)
                            context.startActivity(intent)
                        }
                    }
                }

                // Returning true stores the new value whether or not the user later grants the
                // permission.
                return true
            }
            27 -> {
                val pageIndicatorStyle = target as ListPreference
                // The list is disabled only when the new value equals "hidden". Any other value,
                // including null, enables it.
                pageIndicatorStyle.setEnabled("hidden" != outValue)
                return true
            }
            else -> {
                // Kind 29 and any other unmatched kind reach this branch. The switch's enabled
                // state follows the new boolean, and turning it off also unchecks it, so it never
                // stays checked while disabled.
                val hideAppsMainPage = target as SwitchPreference

                val booleanValue = outValue as Boolean
                hideAppsMainPage.setEnabled(booleanValue)
                if (!booleanValue) {
                    hideAppsMainPage.setChecked(false)
                }

                return true
            }
        }
    }

    override fun onPreferenceClick(preference: Preference?): Boolean {
        // The clicked preference is ignored. The dialog is built on the wrapped activity.
        val activity = this.target as Activity
        val builder = AlertDialogBuilder(activity)
        builder.setTitle(R.string.pro_title)
        builder.setMessage(R.string.pro_title_description)
        // The positive and neutral buttons share one listener class and differ only in the code
        // passed to it, 2 or 3.
        builder.setPositiveButton(R.string.play_store, PurchaseDialogListener(activity, 2))
            .setNegativeButton(android.R.string.cancel, DismissListeners.INSTANCE)
            .setNeutralButton(R.string.pro_title_refresh, PurchaseDialogListener(activity, 3))
            .show()
        // Returning false reports the click as not handled, so the preference's normal click
        // handling still runs.
        return false
    }

    override fun get(): Any? {
        return when (kind) {
            // Kind 12 returns whatever cleanUp returns.
            12 -> (target as TransportEventStore).cleanUp()

            else -> {
                // Every other kind is treated as a WorkInitializer. Each active context loaded
                // from its event store is scheduled with 1 as the second argument, and the result
                // is null.
                val initializer = target as WorkInitializer
                val it =
                    initializer.eventStore.loadActiveContexts().iterator()

                while (it.hasNext()) {
                    initializer.scheduler.schedule(it.next(), 1)
                }

                null
            }
        }
    }

    override fun onIconPackChosen(packageName: String) {
        val launcher = target as ProjektLauncher
        // The strip closes as the chosen pack's icons load.
        IconPackHost.getInstance(launcher).listener.setIconPack(packageName, false)
        // The icon pack container is hidden right after the pack is set.
        launcher.iconPackContainer().visibility = View.GONE
    }

    override fun onClose(): Boolean {
        val activity = target as ChooseIconActivity
        // Returning false keeps SearchView's default close behaviour, which clears the query and
        // collapses the view.
        activity.updateSearchState(true)
        return false
    }

    override fun handle(provider: ComponentProvider) {
        val proxy = target as NativeComponentProxy

        // The message is written only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)

        // The cast requires the provider to yield a NativeComponent. A different type throws
        // before the proxy is updated.
        proxy.availableProvider.set(provider.get() as NativeComponent)
    }

    /**
     * The renderer draws with 1.0f as its second argument.
     */
    override fun paint(canvas: Canvas) {
        (target as LayerRenderer).draw(canvas, 1.0f)
    }

    override fun execute(task: TaskResult<*>): Any? {
        return when (kind) {
            18 -> {
                val coordinator = target as ReportingCoordinator

                // On success, every stored file belonging to the report's session is gathered from
                // the normal, priority and native report directories. Those files are deleted, and
                // the result is true.
                if (task.isSuccessful) {
                    val report: ReportWithSessionId = task.result as ReportWithSessionId
                    val s = "Crashlytics report successfully enqueued to DataTransport: " + report.sessionId()

                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
                        Log.d("FirebaseCrashlytics", s, null)

                    val persistence = coordinator.reportPersistence
                    val sessionId = report.sessionId()
                    // The filter selects files by the session id, so files from other sessions
                    // stay on disk.
                    val filter = SessionFileFilter(sessionId)
                    val files =
                        ReportPersistence.combineReportFiles(
                            ReportPersistence.getFilesInDirectory(persistence.reportsDirectory, filter),
                            ReportPersistence.getFilesInDirectory(persistence.priorityReportsDirectory, filter),
                            ReportPersistence.getFilesInDirectory(persistence.nativeReportsDirectory, filter)
                        )

                    // The cast assumes combineReportFiles returns an ArrayList. Each delete result
                    // is ignored, so a file that fails to delete is skipped silently.
                    val it = (files as ArrayList<File>).iterator()
                    while (it.hasNext()) {
                        it.next().delete()
                    }

                    true

                } else {
                    // On failure, the task's exception is logged at warning level and the result
                    // is false. No files are touched.
                    val msg = "Crashlytics report could not be enqueued to DataTransport"
                    Log.w("FirebaseCrashlytics", msg, task.exception)
                    false
                }
            }

            else -> {
                // Kind 19 and any other unmatched kind count the latch down once, which releases
                // its waiters when the count reaches zero. The task's own outcome is not checked.
                val latch = target as CountDownLatch
                latch.countDown()
                null
            }
        }
    }

    override fun applyTypeface(typeface: Typeface) {
        when (kind) {
            2 -> {
                val strip = target as PersonalWorkSlidingTabStrip
                // The tab container may be null, in which case no tab is restyled.
                val layout: LinearLayout? = strip.tabContainer

                if (layout != null) {
                    val childCount = layout.childCount
                    for (i in 0 until childCount) {
                        val view = strip.tabContainer.getChildAt(i)
                        // Only Button children receive the typeface. Other child views keep
                        // theirs.
                        if (view is Button)
                            view.typeface = typeface
                    }
                }
            }

            3 -> (target as Folder).folderName.typeface = typeface
            else -> (target as LabelHolder).folder.folderName.typeface = typeface
        }
    }

    override fun apply(o: Any): Any? {
        return when (kind) {
            11 -> {
                val backend = target as CctTransportBackend
                val request = o as CctTransportBackend.HttpRequest
                val tag = "CctTransportBackend"

                TransportLog.debug(tag, "Making request to: %s", request.url)

                val connection: HttpURLConnection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is 30000 ms, or 30 seconds. The read timeout comes from the
                // backend.
                connection.setConnectTimeout(30000)
                connection.setReadTimeout(backend.readTimeout)
                connection.setDoOutput(true)
                // Redirects are not followed automatically, so codes 301, 302 and 307 reach the
                // redirect check below and return the Location header to the caller.
                connection.setInstanceFollowRedirects(false)
                connection.setRequestMethod("POST")
                val userAgent = String.format("datatransport/%s android/", "3.0.0")
                connection.setRequestProperty("User-Agent", userAgent)
                // The request body is gzip-compressed JSON. Accept-Encoding allows a gzip
                // response, which the read path below decompresses.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }

                try {
                    // Both use blocks close the gzip stream and then the connection stream, in
                    // that order, before the response is read.
                    connection.getOutputStream().use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipStream ->
                            val bw = BufferedWriter(OutputStreamWriter(gzipStream))
                            (backend.dataEncoder as JsonDataEncoder).encode(request.requestBody, bw)
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are subclasses of IOException.
                    // They must be caught before it so that connection failures map to 500 and not
                    // 400; for example, an unknown host yields code 500 with no redirect URL and a
                    // wait of 0.
                    TransportLog.error(tag, "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    TransportLog.error(tag, "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    TransportLog.error(tag, "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    TransportLog.error(tag, "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }

                // Reading the response code waits for the server's reply to the body written
                // above.
                val responseCode: Int = connection.getResponseCode()

                TransportLog.info(
                    "CctTransportBackend",
                    "Status Code: $responseCode"
                )

                TransportLog.info(
                    "CctTransportBackend",
                    "Content-Type: " + connection.getHeaderField("Content-Type")
                )

                TransportLog.info(
                    "CctTransportBackend",
                    "Content-Encoding: " + connection.getHeaderField("Content-Encoding")
                )

                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val newUrl: String = connection.getHeaderField("Location")
                    return CctTransportBackend.HttpResponse(responseCode, URL(newUrl), 0L)
                }

                // Any other code that is not 200, such as 503, returns that code with no URL and a
                // wait of 0.
                if (responseCode != 200) {
                    return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                }

                // The body is decompressed only when the response declares gzip encoding. The JSON
                // response's nextRequestWaitMillis is passed back with code 200.
                connection.getInputStream().use { inputStream ->
                    val stream =
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream)
                        else inputStream
                    stream.use {
                        val reader = BufferedReader(InputStreamReader(it))
                        val nextRequestMillis =
                            (LogResponse.fromJson(reader) as LogResponseValue).nextRequestWaitMillis
                        CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
                    }
                }
            }

            else -> {
                // Kind 16 and any other unmatched kind group the cursor rows into the wrapped map,
                // keyed by column 0. Each row adds an entry built from columns 1 and 2; for
                // example, rows (5,a,b), (5,c,d) and (7,e,f) give 5 → {(a,b),(c,d)} and 7 →
                // {(e,f)}.
                val map = target as MutableMap<Long, MutableSet<SqlEventStore.Entry>>
                val cursor = o as Cursor
                // Reading starts at the cursor's current position and runs to the end. The cursor
                // is not closed here.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set: MutableSet<SqlEventStore.Entry>? = map.get(id)
                    // A key seen for the first time gets a new HashSet, which is stored in the map
                    // before the entry is added.
                    if (set == null) {
                        set = HashSet<SqlEventStore.Entry>()
                        map.put(id, set)
                    }
                    set.add(
                        SqlEventStore.Entry(
                            cursor.getString(1),
                            cursor.getString(2),
                            null
                        )
                    )
                }
                // This branch returns null. Its result is the filled map itself.
                null
            }
        }
    }
}
