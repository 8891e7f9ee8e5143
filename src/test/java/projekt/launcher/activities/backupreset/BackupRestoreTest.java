/*
 * Tests backups against a documents provider that maps document ids onto files in a temporary
 * folder. Each test that needs the folder grants it by taking read and write permission on its
 * tree and storing the tree path under backup_dir. The tests back up through BackupActivity; list,
 * preview, share, delete and import backups on BackupResetActivity; and restore through
 * RestoreActivity, checking the bytes and preferences on disk. Work that finishes off the main
 * thread is waited for by idling the main looper in a bounded loop. A second provider answers as
 * another home app's layout, so importing a home screen from it can be checked.
 */
package projekt.launcher.activities.backupreset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.BackupResetListener;
import com.android.launcher3.LauncherCache;
import com.android.launcher3.ShortcutInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import projekt.launcher.App;
import projekt.launcher.HomeScreenTest;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.QueryProvider;
import projekt.launcher.R;
import projekt.launcher.activities.ActionChooserActivity;
import projekt.launcher.fragments.SettingsScreens;

/** Backups go into the folder that the settings granted, and come back from it. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** The granted folder: a documents provider's calls over a temporary folder, ids being names. */
    public static class Docs extends QueryProvider {
        /**
         * Static because Robolectric builds the provider itself; setUp points it at the fresh
         * folder before the provider is created, and every call reads it.
         */
        static File dir;

        /**
         * The id 'root' maps to the folder itself; any other id is a path relative to it, e.g.
         * 'in/old.backup' becomes the file in the subfolder 'in'.
         */
        private static File file(Uri uri) {
            String id = DocumentsContract.getDocumentId(uri);
            return id.equals("root") ? dir : new File(dir, id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A children query lists every name directly inside the folder; any other query
            // returns one row for the document the uri names, with the last part of its id as
            // display name.
            boolean children = uri.getPath().endsWith("/children");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String id : children ? dir.list() : new String[]{DocumentsContract.getDocumentId(uri)}) {
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, new File(id).getName());
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Every call this provider handles carries its target uri in the extras; the delete
            // method removes the mapped file, and any other method is handled as creating a
            // document.
            Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
            if (method.equals("android:deleteDocument")) {
                file(uri).delete();
                return null;
            }
            String name = extras.getString(Document.COLUMN_DISPLAY_NAME);
            try {
                // The new file takes the requested display name at the folder's top level, and its
                // uri is built from the tree uri with that name as document id, matching what
                // file() resolves.
                new File(dir, name).createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Bundle out = new Bundle();
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(uri, name));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mapped file is opened in the mode the resolver asked for, so reads and writes go
            // straight to the temporary folder.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

    }

    private static final ComponentName MAIL = new ComponentName("com.mail", "com.mail.Main");

    /** Another home app's layout, in this app's columns: its one app stands in the first page's cell (2, 3). */
    public static class OtherHome extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same single row, whatever the uri or selection; the intent is
            // given as a uri string built from the MAIL component.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.newRow().add("title", "mail").add("intent", Intent.makeMainActivity(MAIL).toUri(0))
                    .add("container", -100).add("cellX", 2).add("cellY", 3);
            return cursor;
        }

    }

    private File folder;

    @Before
    public void setUp() throws IOException {
        // Each test gets its own empty backups folder, so a file from one test cannot show up in
        // another's list.
        folder = temp.newFolder("backups");
        Docs.dir = folder;
        // Registering under the authority test.docs lets every uri built with that authority reach
        // this provider.
        Robolectric.buildContentProvider(Docs.class).create("test.docs");
    }

    private void grantFolder() {
        // A tree uri rooted at the id 'root', which file() maps to the folder itself.
        Uri tree = DocumentsContract.buildTreeDocumentUri("test.docs", "root");
        // 3 combines the read (1) and write (2) uri permission flags.
        App.getInstance().getContentResolver().takePersistableUriPermission(tree, 3);
        // Only the tree uri's path is stored, not the full uri.
        App.getPrefs().prefs.edit().putString("backup_dir", tree.getPath()).commit();
    }

    /**
     * Polls at most 500 times, idling the main looper and sleeping 10 ms each round, about five
     * seconds at most, and then fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private BackupActivity backUp(String name) throws InterruptedException {
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        // A small bitmap is set as the preview, so the backup can hold a preview image.
        backup.previewBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        backup.binding.name.setText(name);
        backup.binding.button.performClick();
        // The wait ends when the activity finishes (success) or when a toast appears (the failure
        // path); the caller tells them apart.
        await(() -> backup.isFinishing() || ShadowToast.getLatestToast() != null);
        return backup;
    }

    @Test
    public void settingsBackedUpIntoTheFolderComeBackOnRestore() throws Exception {
        grantFolder();
        // The probe is 1 when backed up and then set to 2, so reading 1 after the restore shows
        // the restore brought the saved value back.
        App.getPrefs().prefs.edit().putInt("pref_backup_probe", 1).commit();
        assertTrue(backUp("home").isFinishing());
        // The archive is named after the typed name plus .backup and holds the preferences file
        // and the preview image.
        try (ZipFile zip = new ZipFile(new File(folder, "home.backup"))) {
            assertTrue(zip.getEntry("projekt.launcher_preferences.xml") != null);
            assertTrue(zip.getEntry("preview.png") != null);
        }
        App.getPrefs().prefs.edit().putInt("pref_backup_probe", 2).commit();

        BackupResetActivity screen = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.backups);
        // The list reads the granted folder, which now holds the single backup.
        assertEquals(1, list.getAdapter().getItemCount());
        // Exact 1000 by 1000 specs give the list room to bind its row, which starts the preview
        // extraction waited for below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // The row shows the backup's preview, unpacked into the cache
        await(() -> new File(screen.getCacheDir(), "prof_previews/home.backup").exists());
        // Clicking the row starts the restore screen; its intent is taken and used to build
        // RestoreActivity.
        list.getChildAt(0).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();

        ActivityController<RestoreActivity> controller = Robolectric.buildActivity(RestoreActivity.class, intent).setup();
        RestoreActivity restore = controller.get();
        // The layout option is not enabled for this backup.
        assertFalse(restore.binding.layoutCheckbox.isEnabled());
        restore.binding.button.performClick();
        await(restore::isFinishing);
        // The preferences are read back from the XML file under shared_prefs, beside the files
        // directory, to check what was written to disk.
        String prefs = new String(Files.readAllBytes(new File(restore.getFilesDir().getParent(),
                "shared_prefs/projekt.launcher_preferences.xml").toPath()));
        assertTrue(prefs, prefs.contains("name=\"pref_backup_probe\" value=\"1\""));
    }

    @Test
    public void backupWithoutAGrantedFolderFails() throws Exception {
        // With no stored folder the backup cannot be written: the activity stays open and shows
        // the backup_failed toast.
        App.getPrefs().prefs.edit().remove("backup_dir").commit();
        assertFalse(backUp("home").isFinishing());
        assertEquals(App.getInstance().getString(R.string.backup_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importedBackupJoinsTheFolderAndTheList() throws Exception {
        grantFolder();
        // The source lies in a subfolder, so a successful import shows as a copy at the folder's
        // top level with the same 3 bytes.
        new File(folder, "in").mkdir();
        Files.write(new File(folder, "in/old.backup").toPath(), new byte[]{1, 2, 3});
        BackupResetActivity screen = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        // Giving the listener the picked document's uri plays the result of a file pick; the list
        // then fills asynchronously.
        new BackupResetListener(screen, 1).accept(DocumentsContract.buildDocumentUri("test.docs", "in/old.backup"));
        RecyclerView list = screen.findViewById(R.id.backups);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(3, new File(folder, "old.backup").length());
    }

    @Test
    public void theHomeAppPickedToImportFromGivesTheHomeScreenMadeAnewItsLayout() throws Exception {
        // MAIL must be launchable so the imported row can become a shortcut for it.
        SettingsScreens.addLaunchableApp(MAIL);
        ComponentName otherHome = new ComponentName("com.other.home", "com.other.home.Home");
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // A HOME intent filter and a provider under com.other.home.settings make this package show
        // up as a home app to import from.
        shadowOf(App.getInstance().getPackageManager()).addActivityIfNotPresent(otherHome);
        shadowOf(App.getInstance().getPackageManager()).addIntentFilterForActivity(otherHome, home);
        Robolectric.buildContentProvider(OtherHome.class).create("com.other.home.settings");
        HomeScreenTest.start();

        BackupResetActivity screen = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        screen.findViewById(R.id.import_home).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Picking the first home app in the dialog starts the launcher again, which then builds
        // its workspace from the imported layout.
        assertEquals(ProjektLauncher.class.getName(), shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
        ProjektLauncher launcher = HomeScreenTest.start().get();
        // The first page's first child is checked: it must be the mail shortcut at cell (2, 3),
        // with the hotseat left empty.
        ShortcutInfo mail = (ShortcutInfo) ((ViewGroup) launcher.workspace.getChildAt(0)).getChildAt(0).getTag();
        assertEquals(MAIL, mail.getTargetComponent());
        assertEquals(2, mail.cellX);
        assertEquals(3, mail.cellY);
        assertEquals(0, ((ViewGroup) launcher.findViewById(R.id.hotseat_cells)).getChildCount());
        // The stored source package is removed once the import has been applied.
        assertFalse(screen.getSharedPreferences("projekt.launcher.device.prefs", 0).contains("data_import_src_pkg"));
        // The launcher cache is cleared so later tests do not see this launcher's state.
        LauncherCache.set(null);
    }

    @Test
    public void closeButtonsFinishTheRestoreScreenAndTheActionChooser() {
        // Any tree uri will do here, since the screen is only opened and closed.
        Intent intent = new Intent().setData(Uri.parse("content://docs/tree/backups"));
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class, intent).setup().get();
        restore.findViewById(R.id.close).performClick();
        assertTrue(restore.isFinishing());
        ActionChooserActivity chooser = Robolectric.buildActivity(ActionChooserActivity.class).setup().get();
        chooser.findViewById(R.id.close).performClick();
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void longPressedBackupIsSharedAndDeletedFromItsSheet() throws Exception {
        grantFolder();
        // The backup is placed straight into the granted folder, so the list shows it without a
        // backup run.
        Files.write(new File(folder, "old.backup").toPath(), new byte[]{1, 2, 3});
        BackupResetActivity screen = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.backups);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);

        // A long press opens the backup's sheet; share starts a chooser wrapping an intent whose
        // stream is the file's document uri under the granted tree.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(
                DocumentsContract.buildTreeDocumentUri("test.docs", "root"), "old.backup"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The sheet is opened again for delete, which removes the file through the provider and
        // leaves the list empty.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertFalse(new File(folder, "old.backup").exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
