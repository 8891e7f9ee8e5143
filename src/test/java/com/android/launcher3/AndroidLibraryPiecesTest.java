/*
 * Robolectric tests for separate library pieces: an install-referrer binder proxy, safe-parcel
 * reading and writing for BundleHolder and Envelope, a message builder, keyframe value lookup, a
 * frame scheduler, a main-looper coroutine dispatcher, dialog text binding, CrashlyticsHelper in
 * several roles, and measurement event forwarding. Each test builds its own inputs, with two
 * exceptions: FrameScheduler is fetched as a shared instance, and FlagsProvider is registered
 * under a test authority.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.DocumentData;
import com.afollestad.materialdialogs.ModalDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import projekt.launcher.QueryProvider;

@RunWith(RobolectricTestRunner.class)
public class AndroidLibraryPiecesTest {
    /**
     * Interface descriptor that the fake binder enforces, so the proxy must write the same token
     * before its request.
     */
    private static final String DESCRIPTOR =
            "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    @Test
    public void installReferrerIsAskedThroughTheBinder() {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface rejects the parcel unless the proxy wrote this descriptor
                // first.
                data.enforceInterface(DESCRIPTOR);
                Bundle request = ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                Bundle answer = new Bundle();
                // Echoing the transaction code and package name lets one assertion check both the
                // code the proxy sent and the request it packed.
                answer.putString("install_referrer", "code=" + code + " pkg=" + request.getString("package_name"));
                reply.writeNoException();
                ParcelUtils.writeTypedObject(reply, answer);
                return true;
            }
        };
        Bundle request = new Bundle();
        request.putString("package_name", "projekt.launcher");
        Bundle answer = new InstallReferrerServiceProxy(service).getInstallReferrer(request);
        // The proxy is expected to use transaction code 1 and to read the answer after the
        // no-exception marker.
        assertEquals("code=1 pkg=projekt.launcher", answer.getString("install_referrer"));
    }

    @Test
    public void safeParcelBundleRoundTripsAndSkipsUnknownFields() {
        Bundle bundle = new Bundle();
        bundle.putInt("n", 7);
        Parcel parcel = Parcel.obtain();
        new BundleHolder(bundle).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Round trip: the holder writes itself, the parcel is rewound, and the creator reads the
        // same int back.
        assertEquals(7, BundleHolder.CREATOR.createFromParcel(parcel).bundle.getInt("n"));

        // an unknown field 5 of 4 bytes (size in the high 16 bits) is skipped; no field 2 leaves null
        parcel = Parcel.obtain();
        // With the high half all ones, the size is taken from the next int. Here it is 8: the
        // field header plus its 4-byte value.
        parcel.writeInt(0xFFFF0000 | ParcelReader.OBJECT_HEADER);
        parcel.writeInt(8);
        // Field id 5 sits in the low 16 bits and its size, 4, in the high 16 bits. The reader
        // jumps over it without knowing it.
        parcel.writeInt((4 << 16) | 5);
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        assertNull(BundleHolder.CREATOR.createFromParcel(parcel).bundle);

        Parcel wrong = Parcel.obtain();
        // A header id other than OBJECT_HEADER is rejected before any field is read.
        wrong.writeInt(0xFFFF0000 | 1234);
        wrong.writeInt(0);
        wrong.setDataPosition(0);
        assertThrows(IllegalStateException.class, () -> BundleHolder.CREATOR.createFromParcel(wrong));
    }

    @Test
    public void builderCopiesTheDefaultMessageBeforeWriting() {
        // Each setter returns the builder for chaining, and owner is the message being built.
        ReferrerMessage built = new ReferrerBuilder().setPayload("ref").setTimestamp(5).setSize(9).owner;
        assertEquals("ref/5/9", built.payload + "/" + built.timestamp + "/" + built.size);
        ReferrerMessage defaults = ReferrerMessage.getDefaultInstance();
        // The default instance still holds an empty payload and zeros after a build, which shows
        // the builder wrote to a copy.
        assertEquals("/0/0", defaults.payload + "/" + defaults.timestamp + "/" + defaults.size);
        assertThrows(NullPointerException.class, () -> new ReferrerBuilder().setPayload(null));
    }

    @Test
    public void objectKeyframeHoldsItsStartUntilComplete() {
        Object start = new DocumentData();
        Object end = new DocumentData();
        // The keyframe list is null because getValue is given its keyframe directly.
        ObjectKeyframeAnimation animation = new ObjectKeyframeAnimation(null);
        // At any progress below 1 the start value is held: 0.99 still yields start.
        assertEquals(start, animation.getValue(new Keyframe(start, end), 0.99f));
        assertEquals(end, animation.getValue(new Keyframe(start, end), 1f));
        // A keyframe with no end value keeps its start even at full progress.
        assertEquals(start, animation.getValue(new Keyframe(start, null), 1f));
    }

    @Test
    public void frameSchedulerRunsDueCallbacksOnEachFrame() {
        // getInstance returns a shared scheduler, so its lists may already hold state from earlier
        // use.
        FrameScheduler scheduler = FrameScheduler.getInstance();
        List<String> calls = new ArrayList<>();
        FrameScheduler.FrameTask now = t -> calls.add("now");
        FrameScheduler.FrameTask later = t -> calls.add("later");
        scheduler.callbacks.add(now);
        // A null entry stands for a removed callback. Once callbacksDirty is set, the run drops
        // it, taking the list from 3 entries to 2.
        scheduler.callbacks.add(null);
        scheduler.callbacks.add(later);
        // later is held back until 1000 ms from now, so the first frame runs only now.
        scheduler.frameTimes.put(later, SystemClock.uptimeMillis() + 1000);
        scheduler.callbacksDirty = true;
        scheduler.frameRunner.run();
        assertEquals("[now]", calls.toString());
        assertEquals(2, scheduler.callbacks.size());

        // Moving the clock 1500 ms past puts later's time in the past. The next frame runs both
        // callbacks in list order and clears later's delay entry.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        scheduler.frameRunner.run();
        assertEquals("[now, now, later]", calls.toString());
        assertTrue(scheduler.frameTimes.isEmpty());
    }

    @Test
    public void contextRunnerRunsTasksInOrderOnTheMainThread() {
        ContextRunner runner = new ContextRunner();
        List<Integer> calls = new ArrayList<>();
        kotlin.coroutines.CoroutineContext context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        // Dispatch only posts to the main looper. The nested dispatch from task 1 is queued behind
        // task 2, giving 1, 2, 3 once the looper idles.
        runner.dispatch(context, () -> {
            calls.add(1);
            runner.dispatch(context, () -> calls.add(3));
        });
        runner.dispatch(context, () -> calls.add(2));
        // Nothing runs during dispatch itself; tasks wait for the looper.
        assertTrue(calls.isEmpty());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[1, 2, 3]", calls.toString());
    }

    @Test
    public void envelopeIsReadBackWithUnknownFieldsSkipped() {
        Bundle bundle = new Bundle();
        bundle.putInt("n", 7);
        Parcel parcel = Parcel.obtain();
        // Envelope holds a version, an item and an extra holder; a null extra must read back as
        // null.
        new Envelope(3, new BundleHolder(bundle), null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Envelope read = Envelope.CREATOR.createFromParcel(parcel);
        assertEquals(3 + "/" + 7, read.version + "/" + read.item.bundle.getInt("n"));
        assertNull(read.extra);

        // field 9 is unknown; field 3 before field 1
        parcel = Parcel.obtain();
        // beginField returns the position of a size slot, and endField fills it once the field's
        // bytes are written. The object header is closed last so that its size covers every field.
        int object = BundleHolder.beginField(parcel, ParcelReader.OBJECT_HEADER);
        // Unknown field 9 with a 4-byte value comes first and is skipped.
        parcel.writeInt((4 << 16) | 9);
        parcel.writeInt(99);
        // Field 3 is read into extra, not item.
        int field = BundleHolder.beginField(parcel, 3);
        new BundleHolder(bundle).writeToParcel(parcel, 0);
        BundleHolder.endField(parcel, field);
        // Field 1, the version, comes after field 3, so fields are matched by id rather than by
        // position.
        parcel.writeInt((4 << 16) | 1);
        parcel.writeInt(2);
        BundleHolder.endField(parcel, object);
        parcel.setDataPosition(0);
        read = Envelope.CREATOR.createFromParcel(parcel);
        assertEquals(2 + "/" + 7, read.version + "/" + read.extra.bundle.getInt("n"));
        // No bytes were written for the item, so it stays null.
        assertNull(read.item);
    }

    @Test
    public void bindTextTakesTheTextThenTheResourceThenTheFallback() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        FrameLayout parent = new FrameLayout(activity);
        TextView view = new TextView(activity);
        parent.addView(view);
        // The parent starts hidden to show that binding text makes it visible again.
        parent.setVisibility(View.GONE);
        // Given text wins over both resource ids.
        AppUtils.bindText(dialog, view, android.R.string.ok, "text", android.R.string.cancel, null, null);
        assertEquals("text", view.getText().toString());
        assertEquals(View.VISIBLE, parent.getVisibility());
        // Without text, the first resource id is used.
        AppUtils.bindText(dialog, view, android.R.string.ok, null, android.R.string.cancel, null, null);
        assertEquals(activity.getString(android.R.string.ok), view.getText().toString());
        // Without text or a first resource, the fallback resource is used.
        AppUtils.bindText(dialog, view, null, null, android.R.string.cancel, null, null);
        assertEquals(activity.getString(android.R.string.cancel), view.getText().toString());
        // With nothing to show and a fallback of 0, the view itself is hidden while the parent
        // stays visible.
        AppUtils.bindText(dialog, view, null, null, 0, null, null);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(View.VISIBLE, parent.getVisibility());
    }

    /**
     * Returns the projected columns with key "a" twice, so the loader's handling of repeated keys
     * can be checked.
     */
    public static class FlagsProvider extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"a", "1"});
            cursor.addRow(new Object[]{"b", "2"});
            cursor.addRow(new Object[]{"a", "3"});
            return cursor;
        }
    }

    @Test
    public void crashlyticsHelperServesEachRole() throws Exception {
        // breadcrumbs: events before a sink is registered are dropped
        CrashlyticsHelper receiver = new CrashlyticsHelper(6);
        List<String> breadcrumbs = new ArrayList<>();
        receiver.onEvent("early", new Bundle());
        receiver.onResult(breadcrumbs::add);
        Bundle params = new Bundle();
        params.putInt("a", 1);
        receiver.onEvent("open", params);
        // Each breadcrumb is a prefixed JSON object holding the event name and its parameters.
        assertEquals("[$A$:{\"name\":\"open\",\"parameters\":{\"a\":1}}]", breadcrumbs.toString());

        // cached settings: none until the file is written
        android.content.Context context = RuntimeEnvironment.getApplication();
        CrashlyticsHelper settings = new CrashlyticsHelper(context, 7);
        assertNull(settings.loadCachedSettings());
        // The settings are read from the file getSettingsFile names; writing it makes the next
        // load return the parsed JSON.
        Files.write(settings.getSettingsFile().toPath(), "{\"v\":2}".getBytes(StandardCharsets.UTF_8));
        assertEquals(2, settings.loadCachedSettings().getInt("v"));

        // no Play services package: every flag reads false
        assertTrue(!new CrashlyticsHelper(context, 0).getFlag("any"));

        // a flags provider's rows; a repeated key keeps its last value
        Robolectric.buildContentProvider(FlagsProvider.class).create("flags.test");
        CrashlyticsHelper loader = new CrashlyticsHelper(
                new ContentQueryHolder(context.getContentResolver(), Uri.parse("content://flags.test/")));
        // Rows become a map in which a repeated key keeps its last value, so a=3 replaces a=1.
        assertEquals("{a=3, b=2}", loader.loadMap().toString());

        // keyframes: one static keyframe animates as a point, others along a path
        CrashlyticsHelper point = new CrashlyticsHelper(Collections.singletonList(
                new com.airbnb.lottie.value.Keyframe<>(new PointF(1, 2))));
        // A single keyframe with only a start value counts as static and gets a point animation.
        assertTrue(point.isStatic());
        assertTrue(point.createAnimation() instanceof PointKeyframeAnimation);
        // A keyframe with a start point, an end point and an interpolator is not static and is
        // animated along a path.
        CrashlyticsHelper path = new CrashlyticsHelper(Collections.singletonList(new com.airbnb.lottie.value.Keyframe<>(
                null, new PointF(0, 0), new PointF(4, 4), new android.view.animation.LinearInterpolator(), 0f, 1f)));
        assertTrue(!path.isStatic());
        assertTrue(path.createAnimation() instanceof PathKeyframeAnimation);
    }

    @Test
    public void measurementEventsNeedAnAppId() {
        MeasurementService service = new MeasurementService();
        MeasurementEventForwarder forwarder = new MeasurementEventForwarder(service, 0);
        Bundle params = new Bundle();
        params.putInt("a", 1);
        // With no AppMeasurement set yet, the event is dropped.
        forwarder.onEvent("", "_err", params);
        service.appMeasurement = new com.google.android.gms.measurement.internal.AppMeasurement();
        // A null app id is dropped even once AppMeasurement exists.
        forwarder.onEvent(null, "_err", params);
        forwarder.onEvent("app", "_err", params);
        // Accepted events are posted to the main looper, so none is recorded until it idles.
        assertTrue(service.events.isEmpty());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[app/_err/Bundle[{a=1}]]", service.events.toString());
        // Across these three calls, exactly one line is logged under the FA tag.
        assertEquals(1, org.robolectric.shadows.ShadowLog.getLogsForTag("FA").size());
    }
}
