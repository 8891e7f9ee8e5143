/*
 * Builds a home screen, then the settings, then opens the widget screen before each test. The
 * chosen widget screen puts its preview as the first child of widget_preview_container. The tests
 * check the search bar preview, and the smartspace screen's preview and its location, events and
 * calendar app dialogs.
 */
package projekt.launcher.fragments.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static projekt.launcher.fragments.SettingsScreens.click;
import static projekt.launcher.fragments.SettingsScreens.current;
import static projekt.launcher.fragments.SettingsScreens.idle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.theming.IconographyFragmentTest;
import projekt.launcher.views.qsb.HotseatQsbWidget;
import projekt.launcher.views.smartspace.SmartspaceView;

/** The widget screens, reached from the settings' home: their previews and the smartspace's dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IconographyFragmentTest.ShadowNoWallpaperColors.class)
public class WidgetScreensTest {

    private SettingsActivity activity;

    @Before
    public void setUp() {
        // The previews take the home screen's theme.
        Robolectric.buildActivity(ProjektLauncher.class).setup();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        click(current(activity), "pref_widget");
    }

    private Object preview() {
        // The first child is the preview; the casts in the tests fail if another view type sits
        // there.
        return ((LinearLayout) activity.findViewById(R.id.widget_preview_container)).getChildAt(0);
    }

    @Test
    public void searchBarPreviewIsShownAndNotClickable() {
        click(current(activity), "pref_qsb");
        HotseatQsbWidget qsb = (HotseatQsbWidget) preview();
        // The widget is flagged as a preview, and it is not clickable.
        assertTrue(qsb.isPreview);
        assertFalse(qsb.isClickable());
    }

    @Test
    public void smartspacePreviewLocationDialogAndCalendarPickers() {
        click(current(activity), "pref_smartspace");
        PreferenceFragmentCompat smartspace = current(activity);
        assertTrue(((SmartspaceView) preview()).isPreview);

        // Stored before the click, so the location dialog opens with this city filled in.
        App.getPrefs().prefs.edit().putString("pref_weather_owm_location", "Oslo").commit();
        click(smartspace, "pref_weather_owm_location");
        AlertDialog location = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText city = location.findViewById(R.id.manual_city_name);
        assertEquals("Oslo", city.getText().toString());
        city.setText("Bergen");
        // OK stores the typed city, and the entry's summary is updated to match.
        location.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Bergen", App.getPrefs().getWeatherLocation());
        assertEquals("Bergen", smartspace.findPreference("pref_weather_owm_location").getSummary());

        click(smartspace, "pref_calendar_events");
        // The title is read through appcompat's alertTitle id.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.smartspace_events_picker_label), title.getText().toString());

        // The calendar app chooser replaces the progress dialog shown while it loads.
        click(smartspace, "pref_calendar_app");
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The click shows both dialogs before the idle ends, so the second to last one shown is
        // the closed progress dialog.
        assertFalse(shown.get(shown.size() - 2).isShowing());
        assertTrue(shown.get(shown.size() - 1) instanceof AlertDialog);
        assertTrue(shown.get(shown.size() - 1).isShowing());
    }
}
