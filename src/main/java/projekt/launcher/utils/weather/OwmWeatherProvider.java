/*
 * Answers requests for the current temperature and a weather icon by querying a weather web
 * service through Retrofit with a Gson converter, and caches each answer in SharedPreferences.
 * getWeatherByLocation and getWeatherByCity first check the cache, and reply at once through
 * onSuccess if it is fresh and matches the request. Otherwise they hand off to fetchByLocation or
 * fetchByCity, which enqueue an asynchronous call. Its callback writes the request key, fetch
 * time, temperature and condition code to the preferences, reads them back, and replies through
 * onSuccess or onError. The only shared state is the lazily opened preferences file.
 */
package projekt.launcher.utils.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.android.launcher3.Call;
import com.android.launcher3.FunctionBase;
import com.android.launcher3.GET;
import com.android.launcher3.GsonConverterFactory;
import com.android.launcher3.Intrinsics;
import com.android.launcher3.Lazies;
import com.android.launcher3.Lazy;
import com.android.launcher3.Lifecycle;
import com.android.launcher3.LatLngPoint;
import com.android.launcher3.PrefsEditors;
import com.android.launcher3.Query;
import com.android.launcher3.Response;
import com.android.launcher3.Retrofit;
import com.android.launcher3.StringDecoder;
import com.android.launcher3.TaskCallback;
import com.android.launcher3.ViewRemovalCallback;
import com.android.launcher3.WeatherEntry;
import com.android.launcher3.WeatherProvider;
import com.android.launcher3.WeatherResponse;

public final class OwmWeatherProvider implements WeatherProvider, Lifecycle {

    /**
     * Retrofit builds the implementation of this interface through retrofit.create. Both calls hit
     * the same endpoint, one keyed by latitude and longitude and one by a city name in the q
     * parameter, and each sends the key as appid.
     */
    public interface OwmApi {

        @GET("/data/2.5/weather?")
        Call<WeatherResponse> currentByCoords(
                @Query("lat") double lat,
                @Query("lon") double lon,
                @Query("appid") String apiKey
        );

        @GET("/data/2.5/weather?")
        Call<WeatherResponse> currentByCity(
                @Query("q") String city,
                @Query("appid") String apiKey
        );
    }

    /**
     * Assigned once in the static initializer from StringDecoder and sent as the appid parameter
     * on every request.
     */
    public static final String apiKey;

    static {
        StringDecoder.decode(-244963349991587L);
        StringDecoder.decode(-245019184566435L);
        StringDecoder.decode(-245002004697251L);
        StringDecoder.decode(-245117968814243L);
        StringDecoder.decode(-245057839272099L);
        StringDecoder.decode(-245173803389091L);
        StringDecoder.decode(-244701356986531L);
        StringDecoder.decode(-244752896594083L);
        apiKey = StringDecoder.decode(-244825911038115L);
    }

    /**
     * Used to open the preferences, format temperatures and load icons.
     */
    public final Context appContext;
    /**
     * Built once in the constructor and reused to create the API proxy for each fetch.
     */
    public final Retrofit retrofit;
    /**
     * Holds the SharedPreferences instance that PrefsLoader produces, and getPrefs reads it.
     */
    public final Lazy prefs;

    /**
     * Records when data was last fetched, in epoch milliseconds. The getWeather methods compare it
     * against the clock for the ten-minute window. commit writes synchronously, so later reads in
     * the same callback see the value.
     */
    public static final void saveFetchTime(final OwmWeatherProvider owmWeatherProvider, long l) {
        final SharedPreferences.Editor editor = PrefsEditors.edit(-242313355169955L, owmWeatherProvider.getPrefs());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-242412139417763L));
        editor.putLong(StringDecoder.decode(-242382074646691L), l);
        editor.commit();
    }

    /**
     * SharedPreferences has no double type, so the value is stored as its raw IEEE bits and
     * loadTemperature turns them back into the exact double, for example 21.5. A null argument
     * writes bits 0L, which read back as 0.0 rather than as null.
     */
    public static final void saveTemperature(final OwmWeatherProvider owmWeatherProvider, Double n) {
        final SharedPreferences.Editor editor = PrefsEditors.edit(-243734989344931L, owmWeatherProvider.getPrefs());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-243713514508451L));
        String lk = StringDecoder.decode(-243803708821667L);
        long bits;
        if (n == null) bits = 0L;
        else bits = Double.doubleToRawLongBits(n.doubleValue());
        editor.putLong(lk, bits);
        editor.commit();
    }

    /**
     * Unlike saveTemperature, a null code removes the entry instead of writing a placeholder.
     */
    public static final void saveWeatherCode(final OwmWeatherProvider owmWeatherProvider, final Integer n) {
        final SharedPreferences.Editor editor = PrefsEditors.edit(-243434341634211L, owmWeatherProvider.getPrefs());
        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-243515946012835L));
        if (n != null) {
            editor.putInt(StringDecoder.decode(-243503061110947L), n);
        } else {
            editor.remove(StringDecoder.decode(-243009139871907L));
        }
        editor.commit();
    }

    /**
     * Only the Retrofit client is built eagerly here. The preferences file is not opened until
     * getPrefs is first called.
     */
    public OwmWeatherProvider(final Context appContext) {
        super();
        StringDecoder.decode(-242227455824035L);
        this.appContext = appContext;
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(StringDecoder.decode(-242193096085667L));
        final GsonConverterFactory converterFactory = GsonConverterFactory.create();
        // The Gson converter is appended straight to the builder's converter list before build, so
        // response bodies are parsed into WeatherResponse.
        builder.converterFactories.add(converterFactory);
        this.retrofit = builder.build();
        // Opens the preferences lazily on first access
        final class PrefsLoader extends FunctionBase implements ViewRemovalCallback {
            public PrefsLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Mode 0 is Context.MODE_PRIVATE.
                return OwmWeatherProvider.this.appContext.getSharedPreferences(StringDecoder.decode(-242656952553635L), 0);
            }
        }
        this.prefs = Lazies.lazy(new PrefsLoader());
    }

    /**
     * Reading the Lazy's value runs PrefsLoader.invoke the first time. The result is cast to
     * SharedPreferences.
     */
    public final SharedPreferences getPrefs() {
        final Object value = this.prefs.getValue();
        return (SharedPreferences) value;
    }

    /**
     * getInt cannot tell a missing entry from a stored 0, so a contains check sets the result to
     * null when the checked key is missing.
     */
    public final Integer loadWeatherCode() {
        final SharedPreferences prefs = this.getPrefs();
        Integer n = prefs.getInt(StringDecoder.decode(-243305492615331L), 0);
        final SharedPreferences prefs2 = this.getPrefs();
        if (!prefs2.contains(StringDecoder.decode(-243361327190179L))) n = null;
        return n;
    }

    /**
     * The long bits are converted back to a double. A contains check then sets the result to null
     * when the checked key is absent, because a missing entry would otherwise read as 0.0.
     */
    public final Double loadTemperature() {
        final SharedPreferences prefs = this.getPrefs();
        Double n = Double.longBitsToDouble(prefs.getLong(StringDecoder.decode(-244044226990243L), 0L));
        final SharedPreferences prefs2 = this.getPrefs();
        if (!prefs2.contains(StringDecoder.decode(-243546010783907L))) n = null;
        return n;
    }

    /**
     * Creates a fresh API proxy and enqueues the request, so this returns before any answer
     * arrives. The result is handled later by LocationCallback.
     */
    public final void fetchByLocation(final LatLngPoint location, final WeatherProvider.Callback callback) {
        final OwmApi api = this.retrofit.create(OwmApi.class);
        final String key = OwmWeatherProvider.apiKey;
        final Call call = api.currentByCoords(location.getLat(), location.getLon(), key);
        // Keeps the point that was requested, so the cache records the coordinates that were
        // actually asked for.
        class LocationCallback implements TaskCallback<WeatherResponse> {
            final OwmWeatherProvider provider;
            final LatLngPoint latLng;
            final WeatherProvider.Callback callback;

            public LocationCallback(final OwmWeatherProvider owmWeatherProvider, final LatLngPoint latLng, final WeatherProvider.Callback callback) {
                super();
                this.provider = owmWeatherProvider;
                this.latLng = latLng;
                this.callback = callback;
            }

            @Override // com.android.launcher3.TaskCallback
            public void onResponse(final Call<WeatherResponse> call, final Response<WeatherResponse> response) {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(-242914650591395L));
                Intrinsics.checkNotNullParameter(response, StringDecoder.decode(-242893175754915L));
                // Only a successful status is cached. A successful response with a null body ends
                // here without calling either method of the caller's callback.
                if (response.isSuccessful()) {
                    final WeatherResponse body = response.body;
                    if (body != null) {
                        final SharedPreferences.Editor editor = PrefsEditors.edit(-243825183658147L, this.provider.getPrefs());
                        Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-243923967905955L));
                        // Coordinates are stored as raw long bits, and getWeatherByLocation
                        // rebuilds them to compare against the next request.
                        editor.putLong(StringDecoder.decode(-243893903134883L), Double.doubleToRawLongBits(this.latLng.getLat()));
                        editor.putLong(StringDecoder.decode(-243992687382691L), Double.doubleToRawLongBits(this.latLng.getLon()));
                        editor.remove(StringDecoder.decode(-243966917578915L));
                        editor.commit();
                        // The fetch time, temperature and code are each committed by separate
                        // helpers after the location edit has been committed.
                        saveFetchTime(this.provider, System.currentTimeMillis());
                        saveTemperature(this.provider, body.getMain().getTemp());
                        // get(0) takes only the first weather entry, and an empty list throws
                        // IndexOutOfBoundsException.
                        saveWeatherCode(this.provider, ((WeatherEntry) body.getWeather().get(0)).getId());
                        // The reply is built by reading back what was just stored rather than from
                        // body, so it goes through the same load, format and icon path as a cache
                        // hit.
                        final Double temperature = this.provider.loadTemperature();
                        Intrinsics.checkNotNull(temperature);
                        final String temperatureText = WeatherIcons.formatTemperature(this.provider.appContext, temperature);
                        final WeatherProvider.Callback callback = this.callback;
                        final Integer code = this.provider.loadWeatherCode();
                        Intrinsics.checkNotNull(code);
                        final Drawable weatherIcon = this.provider.weatherIcon(code);
                        callback.onSuccess(temperatureText, weatherIcon);
                    }
                } else {
                    // A failed status is turned into an exception carrying the HTTP code and body
                    // text, then routed through onFailure. The caller only sees onError, and the
                    // exception goes no further.
                    this.onFailure(call, new Exception(StringDecoder.decode(-242871700918435L)
                            + response.raw.code() + " " + String.valueOf(response.body)));
                }
            }

            @Override // com.android.launcher3.TaskCallback
            public void onFailure(final Call<WeatherResponse> call, final Throwable t) {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(-242970485166243L));
                Intrinsics.checkNotNullParameter(t, StringDecoder.decode(-242931830460579L));
                this.callback.onError();
            }
        }
        call.enqueue(new LocationCallback(this, location, callback));
    }

    /**
     * Follows the same flow as fetchByLocation, but the request and cache key are the city string
     * as given.
     */
    public final void fetchByCity(final String s, final WeatherProvider.Callback callback) {
        final OwmApi api = this.retrofit.create(OwmApi.class);
        final String key = OwmWeatherProvider.apiKey;
        final Call call = api.currentByCity(s, key);
        class CityCallback implements TaskCallback<WeatherResponse> {
            final OwmWeatherProvider provider;
            final String city;
            final WeatherProvider.Callback callback;

            public CityCallback(final OwmWeatherProvider owmWeatherProvider, final String city, final WeatherProvider.Callback callback) {
                super();
                this.provider = owmWeatherProvider;
                this.city = city;
                this.callback = callback;
            }

            @Override // com.android.launcher3.TaskCallback
            public void onResponse(final Call<WeatherResponse> call, final Response<WeatherResponse> response) {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(-242747146866851L));
                Intrinsics.checkNotNullParameter(response, StringDecoder.decode(-242845931114659L));
                // There is no status check here, so any response with a body is cached. A response
                // without a body (a failed status has none) goes through onFailure, so the caller
                // gets onError.
                final WeatherResponse body = response.body;
                if (body != null) {
                    final SharedPreferences.Editor editor = PrefsEditors.edit(-241901038309539L, this.provider.getPrefs());
                    Intrinsics.checkNotNullExpressionValue(editor, StringDecoder.decode(-241999822557347L));
                    // Stores the requested city and removes two other entries in the same commit.
                    // getWeatherByCity later compares the stored string with the next request.
                    editor.putString(StringDecoder.decode(-241969757786275L), this.city);
                    editor.remove(StringDecoder.decode(-242081426935971L));
                    editor.remove(StringDecoder.decode(-242042772230307L));
                    editor.commit();
                    saveFetchTime(this.provider, System.currentTimeMillis());
                    saveTemperature(this.provider, body.getMain().getTemp());
                    saveWeatherCode(this.provider, ((WeatherEntry) body.getWeather().get(0)).getId());
                    final Double temperature = this.provider.loadTemperature();
                    Intrinsics.checkNotNull(temperature);
                    final String temperatureText = WeatherIcons.formatTemperature(this.provider.appContext, temperature);
                    final WeatherProvider.Callback callback = this.callback;
                    final Integer code = this.provider.loadWeatherCode();
                    Intrinsics.checkNotNull(code);
                    final Drawable weatherIcon = this.provider.weatherIcon(code);
                    callback.onSuccess(temperatureText, weatherIcon);
                } else {
                    // The exception carries only the status code and is passed to onFailure, which
                    // reports onError.
                    this.onFailure(call, new Exception(String.valueOf(response.raw.code())));
                }
            }

            @Override // com.android.launcher3.TaskCallback
            public void onFailure(final Call<WeatherResponse> call, final Throwable t) {
                Intrinsics.checkNotNullParameter(call, StringDecoder.decode(-242807276408995L));
                Intrinsics.checkNotNullParameter(t, StringDecoder.decode(-242802981441699L));
                this.callback.onError();
            }
        }
        call.enqueue(new CityCallback(this, s, callback));
    }

    // Maps an OpenWeatherMap condition code to an icon by its condition group
    public final Drawable weatherIcon(final int n) {
        final int i = n / 100;
        Context appContext;
        WeatherIcons.WeatherCondition weatherCondition;
        if (i != 2) {
            if (i != 3 && i != 5) {
                if (i != 6) {
                    if (i != 7) {
                        if (i != 8) {
                            appContext = this.appContext;
                            weatherCondition = WeatherIcons.WeatherCondition.UNKNOWN;
                        } else if (n == 800) {
                            appContext = this.appContext;
                            weatherCondition = WeatherIcons.WeatherCondition.CLEAR;
                        } else {
                            appContext = this.appContext;
                            weatherCondition = WeatherIcons.WeatherCondition.CLOUDY;
                        }
                    } else if (n == 721) {
                        appContext = this.appContext;
                        weatherCondition = WeatherIcons.WeatherCondition.HAZY;
                    } else {
                        appContext = this.appContext;
                        weatherCondition = WeatherIcons.WeatherCondition.FOGGY;
                    }
                } else {
                    appContext = this.appContext;
                    weatherCondition = WeatherIcons.WeatherCondition.SNOWY;
                }
            } else {
                appContext = this.appContext;
                weatherCondition = WeatherIcons.WeatherCondition.RAINY;
            }
        } else {
            appContext = this.appContext;
            weatherCondition = WeatherIcons.WeatherCondition.STORMY;
        }
        return WeatherIcons.getIcon(appContext, weatherCondition);
    }

    @Override // com.android.launcher3.WeatherProvider
    public void getWeatherByLocation(final LatLngPoint location, final WeatherProvider.Callback callback) {
        StringDecoder.decode(-243262542942371L);
        // A null callback fails here before any preferences are read.
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(-243215298302115L));
        // Cached data is reused for up to ten minutes
        final boolean expired = System.currentTimeMillis() - this.getPrefs().getLong(StringDecoder.decode(-242352009875619L), 0L) > (long)600000;
        final long storedLatBits = this.getPrefs().getLong(StringDecoder.decode(-242120081641635L), 0L);
        final SharedPreferences prefs = this.getPrefs();
        // Missing coordinate entries read as bits 0L, which give the point 0.0, 0.0.
        final LatLngPoint latLngPoint = new LatLngPoint(Double.longBitsToDouble(storedLatBits), Double.longBitsToDouble(prefs.getLong(StringDecoder.decode(-243885313200291L), 0L)));
        // The location counts as changed whenever areEqual reports the requested and stored points
        // unequal.
        final boolean locationChanged = Intrinsics.areEqual(location, latLngPoint) ^ true;
        // All four conditions must hold for a cache hit. Any stale, mismatched or missing piece
        // sends the request to the network.
        if (!expired && !locationChanged && this.loadTemperature() != null && this.loadWeatherCode() != null) {
            final Double temperature = this.loadTemperature();
            Intrinsics.checkNotNull(temperature);
            final String temperatureText = WeatherIcons.formatTemperature(this.appContext, temperature);
            final Integer code = this.loadWeatherCode();
            Intrinsics.checkNotNull(code);
            final Drawable weatherIcon = this.weatherIcon(code);
            callback.onSuccess(temperatureText, weatherIcon);
        } else {
            this.fetchByLocation(location, callback);
        }
    }

    @Override // com.android.launcher3.WeatherProvider
    public void getWeatherByCity(final String s, final WeatherProvider.Callback callback) {
        StringDecoder.decode(-243185233531043L);
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(-243163758694563L));
        final boolean expired = System.currentTimeMillis() - this.getPrefs().getLong(StringDecoder.decode(-242352009875619L), 0L) > (long)600000;
        // When no city has been stored, the decoded default is returned instead, so the comparison
        // below still has a non-null string.
        final String storedCity = this.getPrefs().getString(StringDecoder.decode(-241948282949795L), StringDecoder.decode(-241922513146019L));
        Intrinsics.checkNotNull(storedCity);
        // Any request whose string areEqual does not match the stored one is treated as a new city
        // and forces a fetch, even within the ten-minute window.
        final boolean cityChanged = Intrinsics.areEqual(storedCity, s) ^ true;
        if (!expired && !cityChanged && this.loadTemperature() != null && this.loadWeatherCode() != null) {
            final Double temperature = this.loadTemperature();
            Intrinsics.checkNotNull(temperature);
            final String temperatureText = WeatherIcons.formatTemperature(this.appContext, temperature);
            final Integer code = this.loadWeatherCode();
            Intrinsics.checkNotNull(code);
            final Drawable weatherIcon = this.weatherIcon(code);
            callback.onSuccess(temperatureText, weatherIcon);
        } else {
            this.fetchByCity(s, callback);
        }
    }
}
