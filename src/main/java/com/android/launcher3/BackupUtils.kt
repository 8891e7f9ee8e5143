package com.android.launcher3

import android.content.Context
import android.provider.DocumentsContract
import projekt.launcher.App
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipInputStream

/**
 * The granted backup folder and what the backups in it hold.
 */
object BackupUtils {

    /** The root of the folder stored as "backup_dir", or null while no grant for it is held. */
    @JvmStatic
    fun backupDir(context: Context): DocumentFile? {
        val path = App.prefs.prefs.getString("backup_dir", null) ?: return null
        val uri = context.contentResolver.persistedUriPermissions.firstOrNull { it.uri.path == path }?.uri
            ?: return null
        return TreeDocumentFile(null, context,
            DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)))
    }

    /** The backups in the folder, newest name last. */
    @JvmStatic
    fun listBackups(context: Context): List<BackupInfo> =
        backupDir(context)?.listFiles().orEmpty().mapNotNull { file ->
            file.name?.takeIf { it.endsWith(".backup") }?.let { BackupInfo(file, it.removeSuffix(".backup")) }
        }.sortedBy { it.name }

    /** Calls action with each entry's name and the stream positioned at its content. */
    @JvmStatic
    fun forEachEntry(context: Context, backup: BackupInfo, action: (String, ZipInputStream) -> Unit) {
        ZipInputStream(context.contentResolver.openInputStream(backup.file.uri)).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                // Only the bare name is used, so no entry can point outside the target folder.
                action(File(entry.name).name, zip)
            }
        }
    }

    /** The backup's preview, unpacked once into cache/prof_previews under the backup's file name. */
    @JvmStatic
    fun createPreviewImage(context: Context, backup: BackupInfo): File {
        val preview = File(File(context.cacheDir, "prof_previews").apply { mkdirs() }, backup.file.name!!)
        if (!preview.exists()) {
            forEachEntry(context, backup) { name, zip ->
                if (name == "preview.png") preview.outputStream().use { zip.copyTo(it) }
            }
        }
        if (!preview.exists()) throw FileNotFoundException("No preview in ${backup.name}")
        return preview
    }
}
