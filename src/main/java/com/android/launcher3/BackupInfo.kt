package com.android.launcher3

/**
 * A backup in the granted folder: its archive and the name it was saved under.
 */
class BackupInfo(@JvmField val file: DocumentFile, @JvmField val name: String)
