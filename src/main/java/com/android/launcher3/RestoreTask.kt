/*
 * Reads the three checkboxes, then walks the backup's entries and writes each wanted one to its
 * place. The wallpaper image goes to the system wallpaper, .xml and .ttf files under settings go
 * into the app's data, and .db files under layout go in as databases. An IOException marks the
 * whole restore as failed. On the main thread, success sets RESULT_OK, runs the closing step and
 * kills the process, while failure shows a toast.
 */
package com.android.launcher3

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.os.Process
import android.widget.CheckBox
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.R
import projekt.launcher.activities.backupreset.RestoreActivity
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Puts the checked parts of a backup back where the backup took them from, then restarts the app.
 */
class RestoreTask(
    private val activity: RestoreActivity,
    private val backup: BackupInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val settings = (activity.binding.settingsCheckbox as CheckBox).isChecked
        val layout = (activity.binding.layoutCheckbox as CheckBox).isChecked
        val wallpaper = (activity.binding.wallpaperCheckbox as CheckBox).isChecked
        // Nothing is undone on failure, so entries written before the IOException stay written.
        val restored = try {
            BackupUtils.forEachEntry(activity, backup) { name, zip ->
                val target = when {
                    name == "wallpaper.png" -> {
                        // The wallpaper is set straight from the stream and gives no file target,
                        // so it is never copied.
                        if (wallpaper) WallpaperManager.getInstance(activity).setBitmap(BitmapFactory.decodeStream(zip))
                        null
                    }
                    // Preference files go into shared_prefs beside the files directory: an entry
                    // named a.xml lands at the data directory's shared_prefs/a.xml.
                    name.endsWith(".xml") -> if (settings) File(activity.filesDir.parent, "shared_prefs/$name") else null
                    name.endsWith(".ttf") -> if (settings) File(activity.filesDir, name) else null
                    name.endsWith(".db") -> if (layout) activity.getDatabasePath(name) else null
                    else -> null
                }
                target?.let {
                    // The parent directories are created first, so a missing shared_prefs or
                    // databases directory does not fail the write.
                    it.parentFile?.mkdirs()
                    it.outputStream().use { out -> zip.copyTo(out) }
                }
            }
            true
        } catch (e: IOException) {
            false
        }
        withContext(Dispatchers.Main) {
            if (restored) {
                activity.setResult(Activity.RESULT_OK)
                // The restore button goes off and the activity finishes (kind 21).
                DispatchingRunnable(activity).run()
                // The settings and databases in memory would overwrite the restored files: the app
                // starts anew and reads them.
                Process.killProcess(Process.myPid())
            } else {
                Toast.makeText(activity, R.string.backup_restore_failed, Toast.LENGTH_LONG).show()
            }
        }
    }
}
