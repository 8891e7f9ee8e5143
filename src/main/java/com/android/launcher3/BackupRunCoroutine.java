/*
 * Builds a backup archive as a coroutine body: it resolves the user's chosen backup folder from a
 * stored preference and the app's persisted URI grants, then copies the selected items into a
 * temporary cache directory. The selected items can be a preview image, the wallpaper, settings
 * and fonts, and the layout databases. It zips that directory into a new file in the chosen folder
 * and then deletes the temporary copy. `create` or `invoke` must set `scope` before
 * `invokeSuspend` runs, because the cancellation check reads the job from it.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.UriPermission;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.CheckBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import projekt.launcher.App;
import projekt.launcher.activities.backupreset.BackupActivity;

/**
 * Coroutine body run with a CoroutineScope receiver; it returns the created DocumentFile on
 * success, or null if the job was cancelled or an IOException occurred.
 */
@DebugMetadata(c = "projekt.launcher.activities.backupreset.BackupActivity$runBackup$2", f = "BackupActivity.kt", l = {}, m = "invokeSuspend")
public final class BackupRunCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receiver scope, assigned only by create or invoke; invokeSuspend casts it to CoroutineScope.
    public Object scope;
    // Supplies the Context, the cache and files directories, the optional preview bitmap and the
    // checkbox bindings that choose what is backed up.
    public final BackupActivity activity;
    // Base name of both the temporary directory and the archive; each gets ".backup" appended.
    public final String dirName;

    public BackupRunCoroutine(BackupActivity backupActivity, String str, Continuation<? super BackupRunCoroutine> continuation) {
        // Arity 2 matches the Function2 pair of scope and continuation.
        super(2, (Continuation) continuation);
        this.activity = backupActivity;
        this.dirName = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        HashMixer.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.activity;
        // A missing "backup_dir" preference leaves found null, which ends in the
        // IllegalAccessException below.
        String backupDirPath = App.Companion.getPrefs().prefs.getString("backup_dir", (String) null);
        Object found = null;
        if (backupDirPath != null) {
            Iterable<UriPermission> persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
            Intrinsics.checkNotNullExpressionValue(persistedUriPermissions, "context.contentResolver.persistedUriPermissions");
            Iterator<UriPermission> it = persistedUriPermissions.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
                // The stored value is compared with the URI path, not the full URI string, so only
                // a grant whose path equals it matches.
                if (Intrinsics.areEqual(backupDirPath, ((UriPermission) found).getUri().getPath())) {
                    break;
                }
            }
            UriPermission uriPermission = (UriPermission) found;
            DocumentFile documentFile = null;
            if (uriPermission != null) {
                Uri uri = uriPermission.getUri();
                if (uri != null) {
                    // Converts the persisted tree URI into a document URI for the tree's root so
                    // that files can be created inside it.
                    documentFile = new TreeDocumentFile(null, context, DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
                }
            }
            found = documentFile;
        }
        DocumentFile backupDir = (DocumentFile) found;
        if (backupDir != null) {
            File cacheDir = this.activity.getCacheDir();
            // For example, dirName "home" gives cacheDir/home.backup.
            File file = new File(cacheDir, Intrinsics.stringPlus(this.dirName, ".backup"));
            try {
                // mkdirs returns false if the directory already exists, so a leftover directory
                // with the same name raises the IOException below; the catch then deletes it and
                // null is returned.
                if (file.mkdirs()) {
                    // Reused below as the index into the font array.
                    int i = 0;
                    if (this.activity.previewBitmap != null) {
                        File previewFile = new File(file, "preview.png");
                        if (!previewFile.createNewFile()) {
                            throw new IOException("Failed to create preview file");
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(previewFile);
                        try {
                            Bitmap previewBitmap = this.activity.previewBitmap;
                            Intrinsics.checkNotNull(previewBitmap);
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        } catch (Throwable t) {
                            // The stream is closed with the pending throwable before that
                            // throwable is rethrown; on success it is closed with null.
                            CipherStep.closeFinally(fileOutputStream, t);
                            throw t;
                        }
                        CipherStep.closeFinally(fileOutputStream, (Throwable) null);
                    }
                    if (((CheckBox) this.activity.binding.wallpaperCheckbox).isChecked()) {
                        Bitmap wallpaper = WallpaperUtils.getWallpaperBitmap(this.activity);
                        // A null wallpaper is skipped silently rather than treated as a failure.
                        if (wallpaper != null) {
                            File wallpaperFile = new File(file, "wallpaper.png");
                            if (!wallpaperFile.createNewFile()) {
                                throw new IOException("Failed to create wallpaper file");
                            }
                            FileOutputStream wallpaperStream = new FileOutputStream(wallpaperFile);
                            try {
                                wallpaper.compress(Bitmap.CompressFormat.PNG, 100, wallpaperStream);
                            } catch (Throwable t) {
                                CipherStep.closeFinally(wallpaperStream, t);
                                throw t;
                            }
                            CipherStep.closeFinally(wallpaperStream, (Throwable) null);
                        }
                    }
                    if (((CheckBox) this.activity.binding.settingsCheckbox).isChecked()) {
                        // The files directory's parent is the app data directory, and shared_prefs
                        // sits directly under it.
                        String parent = this.activity.getFilesDir().getParent();
                        Intrinsics.checkNotNull(parent);
                        String stringPlus = Intrinsics.stringPlus(parent, "/shared_prefs/");
                        File prefsFile = new File(stringPlus, "projekt.launcher_preferences.xml");
                        if (prefsFile.exists()) {
                            FileUtils.copyFile$default(prefsFile, new File(file, prefsFile.getName()), true, 0, 4);
                        }
                        // Each font file that is missing is skipped, so a backup may hold any
                        // number of them from zero to three.
                        File[] fontFiles = {new File(App.Companion.getInstance().getFilesDir(), "primary_font.ttf"), new File(App.Companion.getInstance().getFilesDir(), "secondary_font.ttf"), new File(App.Companion.getInstance().getFilesDir(), "smartspace_font.ttf")};
                        int length = fontFiles.length;
                        while (i < length) {
                            File fontFile = fontFiles[i];
                            i++;
                            if (fontFile.exists()) {
                                FileUtils.copyFile$default(fontFile, new File(file, fontFile.getName()), true, 0, 4);
                            }
                        }
                    }
                    if (((CheckBox) this.activity.binding.layoutCheckbox).isChecked()) {
                        BackupFiles backupFiles = BackupFiles.INSTANCE;
                        // Each database is copied only if it exists, under its own file name.
                        File launcherDb = backupFiles.getFile("launcher.db");
                        if (launcherDb.exists()) {
                            FileUtils.copyFile$default(launcherDb, new File(file, launcherDb.getName()), true, 0, 4);
                        }
                        File appIconsDb = backupFiles.getFile("app_icons.db");
                        if (appIconsDb.exists()) {
                            FileUtils.copyFile$default(appIconsDb, new File(file, appIconsDb.getName()), true, 0, 4);
                        }
                        File widgetPreviewsDb = backupFiles.getFile("widgetpreviews.db");
                        if (widgetPreviewsDb.exists()) {
                            FileUtils.copyFile$default(widgetPreviewsDb, new File(file, widgetPreviewsDb.getName()), true, 0, 4);
                        }
                    }
                    // Stop here if the coroutine was cancelled
                    CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
                    Job job = (Job) coroutineContext.get(Job.Key);
                    // With no Job in the context the work continues; cancellation is checked only
                    // here, after all copying and before the archive is written.
                    if (job != null ? !job.isActive() : false) {
                        // The partial temporary directory is removed so that a later run's mkdirs
                        // can succeed.
                        FileUtils.deleteRecursively(file);
                        return null;
                    }
                    // A null result turns into the IOException below, which the catch converts
                    // into a null return.
                    DocumentFile createFile = backupDir.createFile("application/octet-stream", Intrinsics.stringPlus(this.dirName, ".backup"));
                    if (createFile != null) {
                        // The archive is written through the content resolver, because the target
                        // folder is reachable only via its document URI.
                        ZipOutputStream zipOutputStream = new ZipOutputStream(this.activity.getContentResolver().openOutputStream(createFile.getUri()));
                        try {
                            // Only direct children are listed; every copied item sits at the top
                            // level, so each entry's name is just the child's file name.
                            File[] listFiles = file.listFiles();
                            if (listFiles != null) {
                                for (File child : listFiles) {
                                    BackupFiles backupFiles2 = BackupFiles.INSTANCE;
                                    Intrinsics.checkNotNullExpressionValue(child, "file");
                                    String name = child.getName();
                                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                                    backupFiles2.addEntry(child, name, zipOutputStream);
                                }
                            }
                        } catch (Throwable t) {
                            CipherStep.closeFinally(zipOutputStream, t);
                            throw t;
                        }
                        // The zip stream is closed before the temporary directory is deleted, so
                        // the archive is complete before its sources go away.
                        CipherStep.closeFinally(zipOutputStream, (Throwable) null);
                        FileUtils.deleteRecursively(file);
                        return createFile;
                    } else {
                        throw new IOException("Failed to create new backup dir");
                    }
                } else {
                    throw new IOException("Failed to create temp backup dir");
                }
            } catch (IOException e) {
                // Only IOException is handled here; every I/O failure above ends with the
                // temporary directory removed and a null result.
                FileUtils.deleteRecursively(file);
                return null;
            }
        } else {
            // Raises a checked exception that invokeSuspend does not declare; the throw in front
            // exists only because a statement is required there, since rethrow never returns.
            throw rethrow(new IllegalAccessException("Backup dir is not set"));
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance holding the same activity and name, so field state is
        // never shared between runs.
        BackupRunCoroutine backupRunCoroutine = new BackupRunCoroutine(this.activity, this.dirName, (Continuation) continuation);
        backupRunCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) backupRunCoroutine;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        BackupRunCoroutine backupRunCoroutine = new BackupRunCoroutine(this.activity, this.dirName, continuation);
        backupRunCoroutine.scope = coroutineScope;
        // Starts the body directly with Unit as the resumed result; the whole backup runs on
        // whichever thread calls invoke.
        return backupRunCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so no throws clause is enforced,
        // while at run time the original checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
