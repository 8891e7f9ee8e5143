/*
 * Collects the names of a backup's entries, then switches to the main thread to open
 * RestoreActivity for that backup, using the clicked view as the shared "preview" element, or
 * shows a toast if reading failed. BackupResetActivity launches it on its background dispatcher
 * when a backup row is tapped.
 */
package projekt.launcher.activities.backupreset

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import com.android.launcher3.BackupInfo
import com.android.launcher3.BackupUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.R
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Reads which files a backup holds and opens the restore screen for it from the clicked view.
 */
class BackupFileTask(
    private val view: View,
    private val activity: BackupResetActivity,
    private val backup: BackupInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val entries = ArrayList<String>()
        // An IOException anywhere in the walk drops the partly filled list and leads to the toast
        // instead.
        val read = try {
            BackupUtils.forEachEntry(activity, backup) { name, _ -> entries += name }
            true
        } catch (e: IOException) {
            false
        }
        withContext(Dispatchers.Main) {
            if (read) {
                // RestoreActivity reads the data URI and the "name" and "entries" extras under
                // these exact keys.
                val intent = Intent(activity, RestoreActivity::class.java).setData(backup.file.uri)
                    .putExtra("name", backup.name).putStringArrayListExtra("entries", entries)
                activity.startActivity(intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "preview").toBundle())
            } else {
                Toast.makeText(activity, R.string.backup_read_failed, Toast.LENGTH_LONG).show()
            }
        }
    }
}
