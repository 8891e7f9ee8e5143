/*
 * Tests the weather provider against a local MockWebServer, plus its mapping from condition codes
 * to icons and the temperature formatting. ask() queues one reply, repoints the provider's base
 * URL at the server and blocks until the request arrives, so the request's URL can be checked.
 * deliver() pumps the main looper until the error callback fires, because replies come back on
 * OkHttp's thread and are posted to the main one. The shared error flag must be reset before a
 * second request in the same test.
 */
package projekt.launcher.utils.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.android.launcher3.LatLngPoint;
import com.android.launcher3.WeatherProvider;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import projekt.launcher.App;
import projekt.launcher.R;

/** The weather provider against a local server, its condition icons and the temperature unit. */
@RunWith(RobolectricTestRunner.class)
public class OwmWeatherProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final OwmWeatherProvider provider = new OwmWeatherProvider(context);
    /**
     * A one-element array so the anonymous callback below can set the flag that deliver() and the
     * tests read.
     */
    private final boolean[] error = new boolean[1];
    private final WeatherProvider.Callback callback = new WeatherProvider.Callback() {
        @Override
        public void onSuccess(String temperature, Drawable icon) {
        }

        @Override
        public void onError() {
            error[0] = true;
        }
    };

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The service's address is a hidden string: the test points the provider at its own server. */
    private RecordedRequest ask(MockResponse reply) throws Exception {
        server.enqueue(reply);
        // Must be set before the call, since the request is built against whatever base URL is
        // current.
        provider.retrofit.baseUrl = server.url("/").toString();
        provider.getWeatherByLocation(new LatLngPoint(1.5, 2.5), callback);
        // Blocks until the provider's request reaches the server, so the test needs no wait of its
        // own.
        return server.takeRequest();
    }

    /** Runs the main thread until the reply's callback, posted there from OkHttp's, has answered. */
    private void deliver() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls at most 500 times, 10 ms apart, so about five seconds. It stops early only once
        // onError has fired, so it is used just where an error is expected.
        for (int i = 0; i < 500 && !error[0]; i++) {
            Thread.sleep(10);
            main.idle();
        }
    }

    @Test
    public void fetchForALocationAsksTheServiceForThatPlace() throws Exception {
        RecordedRequest request = ask(new MockResponse().setBody("{\"main\":{\"temp\":293.15},\"weather\":[{\"id\":800}]}"));
        assertEquals("/data/2.5/weather", request.getRequestUrl().encodedPath());
        // The coordinates go out as decimal query parameters exactly as given.
        assertEquals("1.5", request.getRequestUrl().queryParameter("lat"));
        assertEquals("2.5", request.getRequestUrl().queryParameter("lon"));
        assertEquals(OwmWeatherProvider.apiKey, request.getRequestUrl().queryParameter("appid"));
    }

    @Test
    public void failedFetchAnswersError() throws Exception {
        // The reply's code is 404, so the provider must report onError rather than parse a result.
        ask(new MockResponse().setResponseCode(404).setBody("{\"cod\":\"404\"}"));
        deliver();
        assertTrue(error[0]);
        // An unknown city answers 404 too.
        error[0] = false;
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"cod\":\"404\"}"));
        provider.getWeatherByCity("Nowhere", callback);
        deliver();
        assertTrue(error[0]);
    }

    @Test
    public void conditionCodesPickTheirGroupsIcon() {
        // Each pair is a condition code and the icon expected for it. 721 and 741 fall in
        // different icons, 301 and 501 share one, and 900 and -1 both fall through to unknown.
        int[][] codes = {{800, R.drawable.weather_clear}, {804, R.drawable.weather_cloudy},
                {721, R.drawable.weather_hazy}, {741, R.drawable.weather_foggy},
                {301, R.drawable.weather_rainy}, {501, R.drawable.weather_rainy},
                {600, R.drawable.weather_snowy}, {211, R.drawable.weather_stormy},
                {900, R.drawable.weather_unknown}, {-1, R.drawable.weather_unknown}};
        for (int[] code : codes) {
            assertEquals(code[1], shadowOf(provider.weatherIcon(code[0])).getCreatedFromResId());
        }
    }

    @Test
    public void temperatureUnitSettingPicksTheUnit() {
        // commit() writes synchronously, so formatTemperature reads the new unit on the very next
        // line.
        App.getPrefs().prefs.edit().putString("pref_temperature_unit", "use_kelvin").commit();
        assertEquals("293 K", WeatherIcons.formatTemperature(context, 293.15));
        App.getPrefs().prefs.edit().putString("pref_temperature_unit", "use_fahrenheit").commit();
        // 293.15 K is 20 °C, and 20 × 9 / 5 + 32 gives 68 °F.
        assertEquals("68°F", WeatherIcons.formatTemperature(context, 293.15));
        App.getPrefs().prefs.edit().putString("pref_temperature_unit", "use_celsius").commit();
        assertEquals("20°C", WeatherIcons.formatTemperature(context, 293.15));
    }
}
