package projekt.launcher

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.android.launcher3.Executors2
import com.android.launcher3.IconPackHost
import com.android.launcher3.LauncherPrefs

/**
 * The application: it makes the one settings store and the launcher's state at start.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // The manifest's theme, so that theme colours read through the app's context (the drawer's) resolve.
        setTheme(R.style.AppTheme)
        instance = this
        prefs = LauncherPrefs(this)
        IconPackHost.getInstance(this)
        Executors2.hasPreferredListSettings = packageManager.resolveActivity(Intent().setComponent(
            ComponentName("com.android.settings", "com.android.settings.Settings\$PreferredListSettingsActivity")), 0) != null
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        /** The settings store that every part of the app reads and writes. */
        @JvmStatic
        lateinit var prefs: LauncherPrefs
            private set
    }

    /** The app's purchases; the billing client connects on first use. */
    val billingManager by lazy { projekt.launcher.payments.PaymentsManager(this) }
}
