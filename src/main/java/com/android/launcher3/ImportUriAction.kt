/*
 * Imports a backup file that the user picked. When its display name ends in ".backup" and a backup
 * folder exists, the bytes are copied into a new file of that name. Then, on the main thread, the
 * backup list is reloaded or a failure toast is shown.
 */
package com.android.launcher3

import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.R
import projekt.launcher.activities.backupreset.BackupResetActivity
import kotlin.coroutines.Continuation

/**
 * Copies a backup file that the user picked into the backup folder, then lists the backups anew.
 */
class ImportUriAction(
    private val activity: BackupResetActivity,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val resolver = activity.contentResolver
        val name = androidx.documentfile.provider.DocumentFile.fromSingleUri(activity, uri)?.name
        // The suffix check is case-sensitive. "home.backup" is copied, while "home.BACKUP", or a
        // file with no name, leads to the failure toast.
        val target = if (name != null && name.endsWith(".backup"))
            BackupUtils.backupDir(activity)?.createFile("application/octet-stream", name) else null
        if (target != null) {
            resolver.openInputStream(uri)!!.use { input ->
                resolver.openOutputStream(target.uri)!!.use { input.copyTo(it) }
            }
        }
        withContext(Dispatchers.Main) {
            if (target != null) activity.refreshBackups()
            else Toast.makeText(activity, R.string.backup_import_failed, Toast.LENGTH_LONG).show()
        }
    }
}
