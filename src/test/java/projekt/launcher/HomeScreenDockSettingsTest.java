/*
 * Writes dock, page indicator and smartspace settings to the app's shared preferences, starts the
 * home screen under Robolectric, and checks the resulting views. Each test commits some settings
 * before HomeScreenTest.start and more while the launcher runs. That covers both values read at
 * start and values applied to views that already exist. The smartspace test first registers the
 * in-memory Calendar provider under the calendar events authority, so the smartspace reads only
 * rows the test inserted. LauncherCache is set to null after each test.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.LauncherCache;
import com.android.launcher3.pageindicators.PageIndicatorDots;
import com.android.launcher3.pageindicators.WorkspacePageIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Set;

import projekt.launcher.views.smartspace.SmartspaceView;

/** The dock, the page indicator and the smartspace as their settings ask, on the running home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenDockSettingsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own editor. commit writes
     * synchronously, so values are stored before the next line reads them.
     */
    private final SharedPreferences.Editor settings = App.getPrefs().edit();

    @After
    public void dropState() {
        // Cleared after every test so launcher state cached by one test is not seen by the next.
        LauncherCache.set(null);
    }

    @Test
    public void dockTakesItsHeightRowsShadowDrawerButtonIndicatorAndSmartspace() {
        // The test expects a dock height of 150 to act as 1.5 times the normal height, and the
        // two-row switch to double the rows.
        settings.putInt("dock_height", 150).putBoolean("pages_two_row_dock", true).commit();
        ProjektLauncher launcher = HomeScreenTest.start().get();
        View dockPage = launcher.findViewById(R.id.hotseat_page);
        // Expected height is 88 dp per row, times two rows, times 1.5, converted with the display
        // density. At density 1 that is 88 × 2 × 1.5 = 264 pixels.
        assertEquals(Math.round(88 * 2 * 1.5f * launcher.getResources().getDisplayMetrics().density), dockPage.getHeight());
        assertEquals(2, ((CellLayout) launcher.findViewById(R.id.hotseat_cells)).countY);
        // These are committed after start, so the dock must apply them to its live views without a
        // restart.
        settings.putBoolean("pref_app_drawer_icon", true).putBoolean("pref_dock_shadow", true).putBoolean("pref_dock_indicator", true)
                .putBoolean("pref_dock_indicator_color_toggle", true).putInt("pref_dock_indicator_color", Color.RED)
                .putBoolean("pref_show_smartspace_in_dock", true).commit();
        assertNotNull(launcher.findViewById(R.id.dock_content).getBackground());
        PageIndicatorDots indicator = launcher.findViewById(R.id.dock_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // With the colour toggle on, the indicator takes the colour chosen rather than its own.
        assertEquals(Color.RED, indicator.color);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.smartspace_dock).getVisibility());
        // The drawer button, switched on above, opens the all-apps view when clicked.
        launcher.findViewById(R.id.dock_all_apps).performClick();
        assertTrue(launcher.isAllAppsShown());
    }

    @Test
    public void pageIndicatorLineShowsOnAPageChangeThenFadesAndHidesWithTheIndicator() {
        // The line style replaces the dots, so from the start the dots view is gone and the line
        // is shown.
        settings.putString("pref_page_indicator_style", "line").commit();
        ProjektLauncher launcher = HomeScreenTest.start().get();
        WorkspacePageIndicator line = launcher.findViewById(R.id.page_indicator_line);
        View dots = launcher.findViewById(R.id.page_indicator);
        assertEquals(View.GONE, dots.getVisibility());
        assertEquals(View.VISIBLE, line.getVisibility());
        // A swipe from x 300 to x 50 at the same height changes page, which brings the line to
        // full alpha.
        HomeScreenTest.fling(launcher, 300, 400, 50, 400);
        assertEquals(255, line.linePaint.getAlpha());
        // Two seconds of main-looper time let the fade run out, leaving the line fully
        // transparent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, line.linePaint.getAlpha());
        // Hiding the page indicator hides both styles, whichever is chosen.
        settings.putString("pref_page_indicator", "hidden").commit();
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(View.GONE, dots.getVisibility());
    }

    /** The calendar provider: its events in one table. */
    public static class Calendar extends QueryProvider {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database, so the events live only as long
         * as this provider instance.
         */
        private final SQLiteDatabase events = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // The table has only the three columns the test inserts; dtstart holds epoch
            // milliseconds.
            events.execSQL("CREATE TABLE events (title, dtstart INTEGER, calendar_displayName)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The uri is ignored: every query goes to the one table, and the caller's projection,
            // selection, arguments and sort order are passed through unchanged.
            return events.query("events", columns, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            events.insert("events", null, values);
            // Returns the uri it was given, not a uri for the new row.
            return uri;
        }
    }

    @Test
    public void smartspaceShowsTimeDateAndTheNextEventOfTheCalendarsChosen() {
        // Registers the provider under the Events authority, so content resolver calls on
        // Events.CONTENT_URI reach it.
        Robolectric.setupContentProvider(Calendar.class, Events.CONTENT_URI.getAuthority());
        long now = System.currentTimeMillis();
        // Each row holds a title, a calendar name and a start offset in hours from now. Only Work
        // is chosen below, so Other is skipped, and Past has already begun. Of Next at 2 hours and
        // Later at 3, Next is the earliest upcoming Work event.
        String[][] events = {{"Past", "Work", "-1"}, {"Other", "Home", "1"}, {"Later", "Work", "3"}, {"Next", "Work", "2"}};
        for (String[] event : events) {
            ContentValues values = new ContentValues();
            values.put(Events.TITLE, event[0]);
            values.put(Events.CALENDAR_DISPLAY_NAME, event[1]);
            // 3600000 ms is one hour, so Next starts at now + 7200000.
            values.put(Events.DTSTART, now + Long.parseLong(event[2]) * 3600000);
            App.getInstance().getContentResolver().insert(Events.CONTENT_URI, values);
        }
        // The permission is granted before start so the smartspace can read the provider.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // With the date switched off, the subtitle is gone while the title line stays.
        settings.putBoolean("pref_show_workspace_search_bar", true).putBoolean("pref_smartspace_show_date", false)
                .putBoolean("pref_smartspace_show_events", true).putStringSet("pref_calendar_events_values", Set.of("Work")).commit();
        SmartspaceView smartspace = HomeScreenTest.start().get().findViewById(R.id.search_container_workspace);
        assertEquals(View.VISIBLE, smartspace.titleText.getVisibility());
        assertEquals(View.GONE, smartspace.subtitleText.getVisibility());
        assertEquals("Next", smartspace.secondaryTitleText.getText().toString());
        // Turning events off on the running screen hides the event line without a restart.
        settings.putBoolean("pref_smartspace_show_events", false).commit();
        assertEquals(View.GONE, smartspace.secondaryTitleText.getVisibility());
    }
}
