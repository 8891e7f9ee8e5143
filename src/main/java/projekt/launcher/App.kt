package projekt.launcher

import android.app.Application
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherPrefs

/**
 * The application: it makes the one settings store and the launcher's state at start.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        prefs = LauncherPrefs(this)
        LauncherAppState.getInstance(this)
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

    /** Starts purchases of the pro version. */
    val billingManager by lazy { com.android.launcher3.PaymentsManager() }
}
