/*
 * Recreates the launcher, then refreshes its root view, cast to LauncherRootView.
 */
package projekt.launcher

import com.android.launcher3.LauncherRootView

class PrefChangeRootRefreshTask(private val launcher: ProjektLauncher) {
    suspend fun execute() {
        launcher.recreate()
        (launcher.rootView as LauncherRootView).refresh()
    }
}
