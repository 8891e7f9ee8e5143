/*
 * Tests the app-info sheet against a fake package manager. setUp installs a "Maps" package with a
 * 1536-byte apk, a data dir holding a 2048-byte file and a recorded installer, and it makes Maps
 * launchable. It then adds the sheet to the activity's content and fills it, polling until the
 * storage row, which is filled off the main thread, has text. The tests read row summaries or
 * click rows and check which activity was started. The last test changes the stored package info
 * and refills the sheet to cover the system and uninstalled cases.
 */
package projekt.launcher.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.ShortcutInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import projekt.launcher.R;

/** The app-info sheet shows an app's details and opens the system's screens for it. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoBottomSheetTest {

    private static final ComponentName MAPS = new ComponentName("org.maps", "org.maps.Main");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private AppInfoBottomSheet sheet;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageManager pm = activity.getPackageManager();
        File apk = folder.newFile("maps.apk");
        // 1536 zero bytes, so the app size shows as 1.5 KiB and the fingerprint is fixed.
        Files.write(apk.toPath(), new byte[1536]);
        // The installer package must exist too, so that its label "Play Store" can be shown as the
        // installer.
        install(pm, "com.android.vending", "Play Store", null);
        PackageInfo maps = install(pm, MAPS.getPackageName(), "Maps", apk.getPath());
        // These edits land on the package manager's own copy, returned by install(), so the sheet
        // sees them.
        maps.versionName = "2.1";
        maps.setLongVersionCode(7);
        maps.applicationInfo.dataDir = folder.newFolder("maps-data").getPath();
        // One 2048-byte file in the data dir gives a data size of 2.0 KiB.
        Files.write(folder.newFile("maps-data/settings.xml").toPath(), new byte[2048]);
        shadowOf(pm).setInstallSourceInfo(MAPS.getPackageName(), "com.android.vending", "com.android.vending");
        shadowOf(pm).addActivityIfNotPresent(MAPS);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter makes Maps look like an app with a launcher entry.
        shadowOf(pm).addIntentFilterForActivity(MAPS, filter);

        sheet = (AppInfoBottomSheet) activity.getLayoutInflater().inflate(R.layout.app_info_bottom_sheet, null);
        // The sheet is given a parent so the uninstall test can see it removed from it when it
        // closes.
        activity.setContentView(new FrameLayout(activity));
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(sheet);
        ItemInfo info = new ShortcutInfo();
        info.title = "Maps";
        info.intent = new Intent().setComponent(MAPS);
        sheet.populateAndShow(info);
        // The fingerprint is hashed off the main thread.
        for (int i = 0; i < 200 && summary(R.id.storage).length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private PackageInfo install(PackageManager pm, String packageName, String label, String apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk;
        // Defaults to a folder that is never created, so apps other than Maps have no data files
        // to count.
        info.applicationInfo.dataDir = new File(folder.getRoot(), "no-data").getPath();
        shadowOf(pm).installPackage(info);
        // Returns the stored info, not the local copy, so later field changes reach what the sheet
        // reads.
        return shadowOf(pm).getInternalMutablePackageInfo(packageName);
    }

    private String summary(int row) {
        // Each row is a layout whose text line carries the framework's summary id.
        return ((TextView) sheet.findViewById(row).findViewById(android.R.id.summary)).getText().toString();
    }

    private Intent click(int id) {
        sheet.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started nothing, which the store-page test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheAppsNameVersionInstallerFingerprintAndSizes() {
        assertEquals("Maps", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        assertEquals("org.maps", ((TextView) sheet.findViewById(R.id.packageName)).getText().toString());
        // The version row joins versionName with the long version code in brackets.
        assertEquals("2.1 (7)", summary(R.id.version));
        assertEquals("Play Store", summary(R.id.installed_by));
        // The MD5 of 1536 zero bytes.
        assertEquals("53e979547d8c2ea86560ac45de08ae25", summary(R.id.fingerprint));
        // 1536 / 1024 gives 1.5 and 2048 / 1024 gives 2.0.
        assertEquals("App: 1.5 KiB, data: 2.0 KiB", summary(R.id.storage));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.uninstall).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void uninstallAsksTheSystemToDeleteThePackageAndCloses() {
        Intent intent = click(R.id.uninstall);
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals(Uri.parse("package:org.maps"), intent.getData());
        // Uninstalling also closes the sheet, detaching it from the content frame.
        assertNull(sheet.getParent());
    }

    @Test
    public void storePageOpensOnlyWhileTheAppIsLaunchable() {
        // Before LauncherApps reports Maps as enabled, clicking the installer row starts nothing.
        assertNull(click(R.id.installed_by));
        shadowOf(activity.getSystemService(LauncherApps.class)).setActivityEnabled(Process.myUserHandle(), MAPS);
        // Opening the system's details screen goes through LauncherApps, which Robolectric lacks.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.maps"),
                click(R.id.installed_by).getData());
    }

    @Test
    public void aSystemAppWithoutInstallerShowsSystemAndNoUninstall() {
        PackageManager pm = activity.getPackageManager();
        // Marks the stored package as a system app and clears its installer before the sheet is
        // refilled.
        shadowOf(pm).getInternalMutablePackageInfo("org.maps").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(pm).setInstallSourceInfo("org.maps", null, null);
        // A plain ItemInfo with no title still fills the rows from the package.
        ItemInfo info = new ItemInfo();
        info.intent = new Intent().setComponent(MAPS);
        sheet.populateAndShow(info);
        assertEquals("System", summary(R.id.installed_by));
        assertEquals(View.GONE, sheet.findViewById(R.id.uninstall).getVisibility());
        // An app that is no longer installed has no installer.
        info.intent = new Intent().setComponent(new ComponentName("org.gone", "org.gone.Main"));
        sheet.populateAndShow(info);
        assertEquals("Sideloaded", summary(R.id.installed_by));
    }
}
