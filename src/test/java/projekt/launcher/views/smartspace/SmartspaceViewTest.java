/*
 * Tests the smartspace view's weather line and text colour. A fake WeatherProvider records the
 * place it is asked about; it answers a location with success and a city with an error, so the
 * line's visibility shows which request was made. Settings are changed through the shared
 * preferences and then the view is refreshed. The colour test makes no refresh call, so it checks
 * that the view follows preference changes on its own.
 */
package projekt.launcher.views.smartspace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.android.launcher3.LatLngPoint;
import com.android.launcher3.LocationClient;
import com.android.launcher3.WeatherProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import projekt.launcher.App;

/** The smartspace's weather line: which place it asks the weather for, what it shows, in which colour. */
@RunWith(RobolectricTestRunner.class)
public class SmartspaceViewTest {

    @Test
    public void weatherLineAsksForTheTypedCityOrTheLocationAndShowsTheAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        SmartspaceView view = new SmartspaceView(app, null);
        // One-element array so the anonymous provider can record what it was asked.
        String[] asked = new String[1];
        view.locationDataLoader = new WeatherProvider() {
            @Override
            public void getWeatherByLocation(LatLngPoint latLng, Callback callback) {
                asked[0] = latLng.getLat() + "," + latLng.getLon();
                // A location answers success, so the line should show this text.
                callback.onSuccess("20°C", new ColorDrawable());
            }

            @Override
            public void getWeatherByCity(String city, Callback callback) {
                asked[0] = city;
                // A city answers an error, which the view shows by hiding the line.
                callback.onError();
            }
        };
        App.getPrefs().prefs.edit().putString("pref_weather_owm_location", "Oslo").commit();
        view.refresh();
        assertEquals("Oslo", asked[0]);
        assertEquals(View.GONE, view.weatherText.getVisibility());

        // Automatic location counts only with the location permission.
        asked[0] = null;
        App.getPrefs().prefs.edit().putBoolean("pref_weather_location_auto", true).commit();
        view.refresh();
        // Without the permission the auto setting is ignored and the typed city is asked again.
        assertEquals("Oslo", asked[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location("test");
        location.setLatitude(1.5);
        location.setLongitude(2.5);
        // A static field, reset just below so later tests do not see this location.
        LocationClient.lastLocation = location;
        view.refresh();
        // The location answer is delivered through the main looper, so it is run before checking.
        shadowOf(Looper.getMainLooper()).idle();
        LocationClient.lastLocation = null;
        // Doubles joined with a comma give "1.5,2.5", proving the location's own coordinates were
        // sent.
        assertEquals("1.5,2.5", asked[0]);
        assertEquals("20°C", view.weatherText.getText().toString());
        assertEquals(View.VISIBLE, view.weatherText.getVisibility());

        // Weather turned off hides the line and asks nothing.
        asked[0] = null;
        App.getPrefs().prefs.edit().putBoolean("pref_smartspace_show_weather", false).commit();
        view.refresh();
        // Nothing is asked at all, not even the city, once weather is turned off.
        assertEquals(null, asked[0]);
        assertEquals(View.GONE, view.weatherText.getVisibility());
    }

    @Test
    public void customColourRecoloursTheLineWhenTheSettingChanges() {
        SmartspaceView view = new SmartspaceView(RuntimeEnvironment.getApplication(), null);
        // Captured before any colour setting, so the test can check that turning the toggle off
        // restores it.
        int plain = view.weatherText.getCurrentTextColor();
        App.getPrefs().prefs.edit().putInt("pref_smartspace_color", Color.RED)
                .putBoolean("pref_smartspace_color_toggle", true).commit();
        // Takes effect on commit alone, with no refresh, so the view must be listening for the
        // preference change.
        assertEquals(Color.RED, view.weatherText.getCurrentTextColor());
        App.getPrefs().prefs.edit().putBoolean("pref_smartspace_color_toggle", false).commit();
        assertEquals(plain, view.weatherText.getCurrentTextColor());
    }
}
