/*
 * Fills a launcher bottom sheet with details about the app behind an ItemInfo: its title, its
 * package or component name, its installer, its version, an uninstall entry, an MD5 fingerprint of
 * its APK, its storage sizes and its icon. populateAndShow does most PackageManager lookups
 * directly on the calling thread, and each row hides itself when its lookup throws
 * NameNotFoundException. The fingerprint, storage and icon work runs in coroutines on a
 * main-dispatcher scope, and every coroutine shares one Job that is cancelled when the view
 * detaches. formatFileSize turns byte counts into binary-unit strings for the storage row.
 */
package projekt.launcher.views

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager.NameNotFoundException
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.launcher3.ClickActionHandler
import com.android.launcher3.ClickHandler
import com.android.launcher3.ItemInfo
import com.android.launcher3.MergedClickListener
import com.android.launcher3.PackageNameClickListener
import com.android.launcher3.VersionClickListener
import com.android.launcher3.bindAppIcon
import com.android.launcher3.isSystemApp
import com.android.launcher3.widget.WidgetsBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import projekt.launcher.App
import projekt.launcher.R
import java.io.File
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

/**
 * Shows information for the provided [ItemInfo].
 *
 * @see ItemInfo
 */
class AppInfoBottomSheet(context: Context, attrs: AttributeSet) :
    WidgetsBottomSheet(context, attrs, 0), CoroutineScope {

    /**
     * Parent of every coroutine started through scope, so one cancel stops the pending hashing,
     * sizing and icon binding together.
     */
    private val job = Job()
    override val coroutineContext
        get() = Dispatchers.Main + job

    /**
     * Built once from the getter, so it holds this same job, and cancelling job also cancels this
     * scope.
     */
    private val scope = CoroutineScope(coroutineContext)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once cancelled, a Job stays cancelled, so any later launch on scope is cancelled at
        // once. A withContext block that finishes after the cancel throws instead of returning, so
        // its result is never written into the views.
        job.cancel()
    }

    override fun onClose() {}

    override fun populateAndShow(itemInfo: ItemInfo) {
        super.populateAndShow(itemInfo)

        val component = itemInfo.targetComponent
        val packageName = component.packageName

        // Title
        val appTitle = findViewById<TextView>(R.id.title)
        appTitle.text = itemInfo.title

        // Package Name or component name
        findViewById<TextView>(R.id.packageName).run {
            // The preference defaults to false, which shows only the package name. When it is on,
            // flattenToString gives the "package/class" form.
            text = if (App.prefs.prefs.getBoolean("show_component_names_in_info", false)) {
                itemInfo.targetComponent.flattenToString()
            } else {
                packageName
            }
            val handler = PackageNameClickListener
            setOnClickListener(handler)
        }

        // Installed by
        findViewById<View>(R.id.installed_by).run {
            val title = findViewById<TextView>(android.R.id.title)
            val summary = findViewById<TextView>(android.R.id.summary)

            val pm = context.packageManager
            // The text "null" stands for no known installer. API 30 and up uses
            // getInstallSourceInfo, which throws NameNotFoundException for a missing package.
            // Older releases use getInstallerPackageName, which throws IllegalArgumentException
            // instead.
            val installedBy = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    pm.getInstallSourceInfo(packageName).initiatingPackageName ?: "null"
                } else {
                    @Suppress("DEPRECATION")
                    pm.getInstallerPackageName(packageName) ?: "null"
                }
            } catch (e: IllegalArgumentException) {
                // Package not installed
                "null"
            } catch (e: NameNotFoundException) {
                // Package not installed (API 30+)
                "null"
            }
            val isSystemApp = context.isSystemApp(pm.getLaunchIntentForPackage(packageName))
            // An empty result or the "null" text falls through to the else branch, which only
            // picks between the system label and the adb label.
            if (installedBy.isNotEmpty() && installedBy != "null") {
                try {
                    // Looks up the installer itself to get its label. If the installer package is
                    // gone, the whole row is hidden rather than left with a stale summary.
                    val ai = pm.getApplicationInfo(installedBy, 0)

                    summary.text = ai.loadLabel(pm)
                    visibility = View.VISIBLE

                    // Only this installer gets a click handler. For a system app, the title
                    // changes to the "updated by" wording.
                    if (installedBy == "com.android.vending") {
                        setOnClickListener(ClickActionHandler(pm, packageName, this@AppInfoBottomSheet))

                        if (isSystemApp) {
                            title.text = context.getString(R.string.updated_by_preference_title)
                        }
                    } else {
                        isClickable = false
                    }
                } catch (e: NameNotFoundException) {
                    // Installer package not found, hide
                    visibility = View.GONE
                }
            } else {
                summary.text = context.getString(
                    if (isSystemApp) R.string.installed_by_system
                    else R.string.installed_by_adb
                )
            }
        }

        // Version
        findViewById<View>(R.id.version).run {
            val versionTextView = findViewById<TextView>(android.R.id.summary)
            val pm = context.packageManager

            try {
                val pi = pm.getPackageInfo(packageName, 0)
                // The version code is passed as a Long on every API level. Below P, the int
                // versionCode is widened, so the format argument always has the same type.
                versionTextView.text = String.format(
                    context.getString(R.string.version_preference_message),
                    pi.versionName,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        pi.longVersionCode
                    } else {
                        @Suppress("DEPRECATION")
                        pi.versionCode.toLong()
                    }
                )
                visibility = View.VISIBLE
                setOnClickListener(VersionClickListener)
            } catch (e: NameNotFoundException) {
                visibility = View.GONE
            }
        }

        // Uninstall
        findViewById<View>(R.id.uninstall).run {
            try {
                val ai = context.packageManager.getApplicationInfo(packageName, 0)
                // Either flag hides the uninstall row. The click listener below is set even when
                // the row is hidden.
                val isSystemApp = (ai.flags and ApplicationInfo.FLAG_SYSTEM) != 0 ||
                    (ai.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0

                visibility = if (isSystemApp) View.GONE else View.VISIBLE
            } catch (e: NameNotFoundException) {
                visibility = View.GONE
            }
            setOnClickListener(MergedClickListener(this@AppInfoBottomSheet, packageName))
        }

        // Fingerprint + storage
        val fp = findViewById<View>(R.id.fingerprint)
        val fingerprintTv = fp.findViewById<TextView>(android.R.id.summary)
        val storage = findViewById<View>(R.id.storage)
        val storageTv = storage.findViewById<TextView>(android.R.id.summary)
        // Starts on the main thread; only the digest and the data size move to IO, and only
        // NameNotFoundException is caught here.
        scope.launch {
            try {
                val ai = context.packageManager.getApplicationInfo(packageName, 0)
                val fingerprint = File(ai.sourceDir)
                val dataFile = File(ai.dataDir)
                // hash() reads the whole APK on the IO dispatcher and may return null, which
                // leaves the summary empty. findViewById may give null, which is why these views
                // use the ?. checks.
                fingerprintTv?.text = withContext(Dispatchers.IO) {
                    Md5Hasher(fingerprint).hash()
                }
                fp?.run {
                    setOnClickListener(ClickHandler(fingerprintTv))
                    visibility = View.VISIBLE
                }
                storageTv?.text = String.format(
                    context.getString(R.string.storage_preference_message),
                    formatFileSize(fingerprint.length()),
                    // The data figure is the size of the files under the data folder.
                    formatFileSize(withContext(Dispatchers.IO) {
                        // Adds up the byte lengths of the regular files in the walk. Directory
                        // entries themselves add nothing.
                        dataFile.walk().filter { it.isFile }.sumOf { it.length() }
                    })
                )
                storage?.visibility = View.VISIBLE
            } catch (e: NameNotFoundException) {
                fp?.visibility = View.GONE
                storage?.visibility = View.GONE
            }
        }

        // Open in system settings
        findViewById<View>(R.id.open_in_system_settings).setOnClickListener(
            MergedClickListener(this, itemInfo)
        )

        // Icon
        scope.launch {
            // The coroutine already runs on Main, so this withContext keeps the binding on the
            // main thread without moving it to another thread.
            val mActivityContext = mLauncher
            val icon = findViewById<ImageView>(R.id.app_icon)
            val loading = findViewById<View>(R.id.loading)

            withContext(Dispatchers.Main) {
                bindAppIcon(
                    loading,
                    null,
                    mActivityContext,
                    icon,
                    itemInfo
                )
            }
        }
    }

    companion object {
        /**
         * Example: 1536 gives an hSize of 1.5, and exp is the truncated value of
         * ln(1536)/ln(1024), which is 1. That selects "Ki", and 1536/1024 prints as "1.5 KiB".
         * Locale.US keeps the decimal point as a dot.
         */
        private fun formatFileSize(size: Long): String {
            var hSize: Double

            hSize = size / 1024.0
            // Sizes under 1024 bytes are returned in whole bytes, for example "500 B".
            if (hSize < 1) return "$size B"

            val unit = 1024
            val exp = (ln(size.toDouble()) / ln(unit.toDouble())).toInt()
            // exp is at least 1 here, so exp - 1 picks the letter from K upward. An exp of 6 maps
            // to E.
            val pre = "KMGTPE"[exp - 1] + "i"

            return String.format(Locale.US, "%.1f %sB", size / unit.toDouble().pow(exp.toDouble()), pre)
        }
    }
}
