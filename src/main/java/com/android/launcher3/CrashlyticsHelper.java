/*
 * Serves as several unrelated helpers that share one untyped target field, whose content is chosen
 * by the constructor used; each method casts target to the type it expects, so an instance works
 * only with the methods matching how it was built. Some uses store a value and read it back later:
 * the flag constructor loads shared preferences that getFlag reads, the context from mode 7 lets
 * loadCachedSettings find its file, and onResult stores a breadcrumb sink that onEvent then writes
 * to. Other uses wrap an activity to dump or animate its views, a query holder to load a key-value
 * map, or a keyframe list for Lottie animations.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewHierarchyEncoder;

import androidx.collection.ArrayMap;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.systemui.shared.system.RemoteAnimationDefinitionCompat;

public class CrashlyticsHelper implements AnalyticsEventListener, CursorSource,
        AnimatableValue<PointF, PointF>, ResultCallback<BreadcrumbSink> {

    public static volatile CrashlyticsHelper instance;
    /**
     * Holds a set, executor, activity, shared preferences, context, query holder, field or
     * keyframe list depending on the constructor; onResult can later replace it with a breadcrumb
     * sink.
     */
    public Object target;

    public CrashlyticsHelper(int i) {
        initSet(i);
    }

    public CrashlyticsHelper(int i, long j, TimeUnit timeUnit) {
        initExecutor(i, j, timeUnit);
    }

    public CrashlyticsHelper(Activity activity) {
        target = activity;
    }

    /**
     * Mode 7 keeps the given context itself, which getSettingsFile needs; any other mode opens the
     * flags preferences of the com.google.android.gms package, leaving target null when that
     * package cannot be opened or any error is thrown.
     */
    public CrashlyticsHelper(Context context, int i) throws PackageManager.NameNotFoundException {
        Context context2 = null;
        if (i != 7) {
            try {
                boolean enabled = FlagsConfig.ENABLED;
                try {
                    context2 = context.createPackageContext("com.google.android.gms",
                            Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                } catch (PackageManager.NameNotFoundException unused) {
                    // Google Play services package is not available
                }
                // A null target here makes getFlag answer false for every key.
                target = context2 == null ? null : context2.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
            } catch (Throwable th) {
                Log.w("GmscoreFlag", "Error while getting SharedPreferences ", th);
                target = null;
            }
        } else {
            target = context;
        }
    }

    public CrashlyticsHelper(ContentQueryHolder contentQueryHolder) {
        target = contentQueryHolder;
    }

    public CrashlyticsHelper(Field field) {
        target = field;
    }

    public CrashlyticsHelper(List list) {
        target = list;
    }

    /**
     * Example: name "open" with a bundle holding id=3 gives {"name":"open","parameters":{"id":3}};
     * values go in as bundle.get returns them, and JSONObject.put throws JSONException for a
     * non-finite double.
     */
    public static String buildEventJson(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Returns the parsed settings, or null when the file is missing or when reading or parsing
     * throws, since the exception is only logged and the variable stays null.
     */
    public JSONObject loadCachedSettings() {
        JSONObject jSONObject = null;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fileInputStream = null;
        try {
            File settingsFile = getSettingsFile();
            // Returning here still runs the finally block, which then receives a still-null
            // stream.
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(settingsFile);
            jSONObject = new JSONObject(FileUtils.readString(fileInputStream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            FileUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    /**
     * Returns false without writing anything when the window, decor view or view root is absent,
     * so callers must check the result before using the stream.
     */
    public boolean dumpViewHierarchy(ByteArrayOutputStream byteArrayOutputStream) {
        View view = (((Activity) target).getWindow() == null || ((Activity) target).getWindow().peekDecorView() == null
                || ((Activity) target).getWindow().peekDecorView().getViewRootImpl() == null) ?
                null : ((Activity) target).getWindow().peekDecorView().getViewRootImpl().getView();
        if (view == null) {
            return false;
        }
        ViewHierarchyEncoder viewHierarchyEncoder = new ViewHierarchyEncoder(byteArrayOutputStream);
        // The root's screen position is written first so the encoded tree carries the window
        // offset before the views themselves.
        int[] loc = view.getLocationOnScreen();
        viewHierarchyEncoder.addProperty("window:left", loc[0]);
        viewHierarchyEncoder.addProperty("window:top", loc[1]);
        view.encode(viewHierarchyEncoder);
        // Ending the stream after encode terminates the encoded data; without it the output is
        // incomplete.
        viewHierarchyEncoder.endStream();
        return true;
    }

    public void registerAnimations(RemoteAnimationDefinitionCompat definition) {
        ((Activity) target).registerRemoteAnimations(definition.wrapped);
    }

    /**
     * Does nothing until onResult has stored a sink; each event is written as the "$A$:" prefix
     * followed by the JSON from buildEventJson, and an event that cannot be serialized is only
     * logged and dropped.
     */
    @Override
    public void onEvent(String str, Bundle bundle) {
        BreadcrumbSink breadcrumbSink = (BreadcrumbSink) target;
        if (breadcrumbSink != null) {
            try {
                breadcrumbSink.write("$A$:" + buildEventJson(str, bundle));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Replacing target with the sink means this instance afterwards serves onEvent only.
     */
    @Override
    public void onResult(BreadcrumbSink breadcrumbSink) {
        target = breadcrumbSink;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Column 0 of each row becomes a key and column 1 its value, so a repeated key keeps the value
     * of the last row; a null cursor or zero rows give an immutable empty map.
     */
    @Override
    public Object loadMap() {
        ContentQueryHolder contentQueryHolder = (ContentQueryHolder) target;
        Object emptyMap;
        Cursor query = contentQueryHolder.resolver.query(contentQueryHolder.uri, ContentQueryHolder.PROJECTION, null, null, null);
        if (query == null) {
            emptyMap = Collections.emptyMap();
        } else {
            try {
                int count = query.getCount();
                if (count == 0) {
                    emptyMap = Collections.emptyMap();
                } else {
                    // Small result sets use the more compact ArrayMap
                    Map map = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
                    // With 300 rows the HashMap path is taken, and load factor 1.0 with initial
                    // size 300 lets it hold every row without rehashing.
                    while (query.moveToNext()) {
                        map.put(query.getString(0), query.getString(1));
                    }

                    emptyMap = map;
                }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                query.close();
            }
        }
        return emptyMap;
    }

    /**
     * Mode 6 leaves target null, mode 9 builds an executor, and any other value stores an empty
     * HashSet for getUnmodifiableSet.
     */
    private void initSet(int i) {
        if (i != 6) {
            if (i != 9) {
                this.target = new HashSet();
            } else {
                // Same result as the three-argument constructor called with 5, 5 and minutes.
                initExecutor(5, 5, TimeUnit.MINUTES);
            }
        }
    }

    private void initExecutor(int i, long j, TimeUnit timeUnit) {
        target = new TimedExecutor(i, j, timeUnit);
    }

    /**
     * Locks on the set itself while wrapping it; the returned view is read-only but still shows
     * later changes to the underlying set.
     */
    public Set<SetElement> getUnmodifiableSet() {
        synchronized ((Set) this.target) {
            return Collections.unmodifiableSet((Set<SetElement>) target);
        }
    }

    /**
     * Returns the list given to the List constructor as the same reference.
     */
    @Override
    public java.util.List<Keyframe<PointF>> getKeyframes() {
        return (java.util.List) target;
    }

    /**
     * A missing key or a null target gives false, and any error while reading is logged and also
     * gives false.
     */
    public boolean getFlag(String str) {
        try {
            return target == null ? false : ((SharedPreferences) target).getBoolean(str, false);
        } catch (Throwable th) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", th);
            return false;
        }
    }

    /**
     * True only for exactly one keyframe that is itself static; an empty list gives false before
     * get is reached.
     */
    @Override
    public boolean isStatic() {
        return ((java.util.List) target).size() == 1 && ((Keyframe) ((java.util.List) target).get(0)).isStatic();
    }

    /**
     * Needs target to be the Context stored by mode 7, as any other content fails the cast.
     */
    public File getSettingsFile() {
        return new File(new CacheDirProvider((Context) target, 1).getDirectory(), "com.crashlytics.settings.json");
    }

    /**
     * Chooses by the first keyframe alone, so the list needs at least one keyframe: static gives a
     * point animation, otherwise a path animation over the whole list.
     */
    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return ((Keyframe) ((java.util.List) target).get(0)).isStatic()
                ? (BaseKeyframeAnimation<PointF, PointF>) (BaseKeyframeAnimation) new PointKeyframeAnimation((java.util.List) target)
                : new PathKeyframeAnimation((java.util.List) target);
    }
}
