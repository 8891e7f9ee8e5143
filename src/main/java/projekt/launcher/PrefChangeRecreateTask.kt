/*
 * Clears the launcher cache, reloads the launcher, then recreates it, with the calls running in
 * this order.
 */
package projekt.launcher

import com.android.launcher3.LauncherCache
import com.android.launcher3.LauncherReloader

class PrefChangeRecreateTask(private val launcher: ProjektLauncher) {
    suspend fun execute() {
        LauncherCache.set(null)
        LauncherReloader.reload(launcher)
        launcher.recreate()
    }
}
