package projekt.launcher

import android.graphics.Bitmap
import com.android.launcher3.WallpaperUtils
import com.android.launcher3.HashMixer

class BlurredWallpaperTask(private val launcher: ProjektLauncher) {
    // Blurs the current wallpaper with the user's overview blur strength; null if there is no wallpaper or memory runs out
    suspend fun execute(): Bitmap? {
        return try {
            // Blur strength falls back to 50 when the preference is unset; a null wallpaper skips
            // blurring entirely.
            WallpaperUtils.getWallpaperBitmap(launcher)?.let { HashMixer.blur(it, App.Companion.prefs.prefs.getInt("pref_enable_overview_blur", 50)) }
        } catch (e: OutOfMemoryError) {
            null
        }
    }
}
