/*
 * Checks two actions of PreferenceActionHandler on a plain activity: clicks on the notification
 * access preference, and the smartspace view's location callback. The notification test changes
 * secure settings and idles the main looper so the preference recomputes its badging state, which
 * decides what a click opens. The smartspace test replaces the view's weather loader with a stub
 * that records the coordinates it is asked for.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.android.launcher3.notification.NotificationListener;

import projekt.launcher.R;
import projekt.launcher.preferences.NotificationServicePreference;
import projekt.launcher.views.smartspace.SmartspaceView;

/** The preference actions: notification access clicks and the smartspace's location lookup. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceActionHandlerTest {

    /**
     * The host whose started activities both tests read.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    private String nextStartedAction() {
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    @Test
    public void notificationAccessClickFollowsTheBadgingState() {
        Settings.Secure.putInt(activity.getContentResolver(), "notification_badging", 0);
        activity.setTheme(R.style.AppTheme);
        NotificationServicePreference pref = new NotificationServicePreference(activity);
        // onAttached is called so the preference reads the settings and, as the later steps show,
        // follows their changes.
        pref.onAttached();
        PreferenceActionHandler handler = new PreferenceActionHandler(pref);
        // Badging off: the click opens the notification settings.
        assertEquals(1, pref.getBadgingState());
        // The click is reported as handled.
        assertTrue(handler.onPreferenceClick(pref));
        assertEquals("android.settings.NOTIFICATION_SETTINGS", nextStartedAction());

        // Badging on without listener access: a dialog explains it and leads to the access screen.
        Settings.Secure.putInt(activity.getContentResolver(), "notification_badging", 1);
        // Idling delivers the settings change. State 2 is badging on without listener access, and
        // it disables dependents.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pref.getBadgingState());
        assertTrue(pref.shouldDisableDependents());
        handler.onPreferenceClick(pref);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", nextStartedAction());

        // Access granted: dependents are enabled.
        String listener = new ComponentName(activity, NotificationListener.class).flattenToString();
        // Access is granted by listing this app's NotificationListener component, flattened to a
        // string, in enabled_notification_listeners; state 3 then enables the dependents.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pref.getBadgingState());
        assertFalse(pref.shouldDisableDependents());
    }

    private static Location location(double lat, double lon) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    @Test
    public void smartspaceLoadsWeatherForAFreshLocationWhenNoneIsKnown() {
        SmartspaceView view = new SmartspaceView(activity, null);
        double[] asked = new double[2];
        // The stub records the coordinates instead of loading weather; the city lookup is not
        // used.
        view.locationDataLoader = new WeatherProvider() {
            @Override
            public void getWeatherByLocation(LatLngPoint latLng, Callback callback) {
                asked[0] = latLng.getLat();
                asked[1] = latLng.getLon();
            }

            @Override
            public void getWeatherByCity(String city, Callback callback) {
            }
        };
        // No last known location (SmartspaceViewTest takes a known one): a fresh one is asked
        // for and used when it arrives.
        LocationClient.lastLocation = location(3.5, 4.5);
        PendingTask<Location> none = new PendingTask<>();
        // A finished task whose result is null means no location was known, so the handler has to
        // request a fresh one.
        none.setResult(null);
        new PreferenceActionHandler(view).onLocationComplete(none);
        shadowOf(Looper.getMainLooper()).idle();
        LocationClient.lastLocation = null;
        // The weather lookup received the fresh location's coordinates.
        assertEquals(3.5, asked[0], 0);
        assertEquals(4.5, asked[1], 0);
    }
}
