package projekt.launcher

import com.android.launcher3.InvariantDeviceProfile

class PrefChangeCacheResetTask(private val launcher: ProjektLauncher) {
    suspend fun execute() {
        // Drop the cached profile so it is created again for this launcher
        InvariantDeviceProfile.INSTANCE.apply {
            value = null
            get(launcher)
        }
        // Recreate runs only after get(launcher) has built the profile again.
        launcher.recreate()
    }
}
