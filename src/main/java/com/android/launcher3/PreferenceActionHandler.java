/*
 * Wraps one target object so it can serve as any of several preference and callback listeners,
 * with the constructor fixing both the target and a kind number. onPreferenceChange starts a
 * storage permission check for the dock or recents fragment (kinds 0 and 1) and rejects the value
 * for now, while any other kind recreates the color fragment's activity. onPreferenceClick opens
 * the voice input settings for kind 2 and otherwise acts on a notification service preference
 * according to its badging state. The billing, typeface and location callbacks cast the target
 * without checking kind, so each must be used only on an instance built with the matching
 * constructor.
 */
package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.preference.Preference;

import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;
import projekt.launcher.fragments.layout.pages.InterfaceRecentsFragment;
import projekt.launcher.fragments.layout.pages.InterfaceRecentsFragment$StoragePermissionListener;
import projekt.launcher.fragments.layout.widgets.Qsb;
import projekt.launcher.fragments.theming.ColorFragment;
import projekt.launcher.payments.PaymentsManager;
import projekt.launcher.preferences.NotificationServicePreference;
import projekt.launcher.views.smartspace.SmartspaceView;

/*
 * Allows various actions to be registered and done in a single class.
 */
public final class PreferenceActionHandler implements
        Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener,
        ActionCallback.Listener,
        FontLoader.TypefaceListener,
        TaskCompleteListener, ResultListener {

    /**
     * Its runtime type always matches kind; each callback casts it to the type its kind implies.
     */
    public final Object target;

    // Selects which of the actions below this instance performs.
    public final int kind;

    /**
     * Kind 5 is served by the default branch of onPreferenceClick.
     */
    public PreferenceActionHandler(NotificationServicePreference preference) {
        this.kind = 5;
        this.target = preference;
    }

    public PreferenceActionHandler(Qsb qsb) {
        this.kind = 2;
        this.target = qsb;
    }

    public PreferenceActionHandler(SmartspaceView smartspaceView) {
        this.kind = 8;
        this.target = smartspaceView;
    }

    public PreferenceActionHandler(InterfaceDockFragment interfaceDockFragment) {
        this.kind = 0;
        this.target = interfaceDockFragment;
    }

    /**
     * Kind 7 feeds applyTypeface, which skips null entries in the array.
     */
    public PreferenceActionHandler(TextView[] textViewArr) {
        this.kind = 7;
        this.target = textViewArr;
    }

    public PreferenceActionHandler(ActionSource actionSource) {
        this.kind = 6;
        this.target = actionSource;
    }

    /**
     * Kind 4 is the target that onBillingUpdate casts.
     */
    public PreferenceActionHandler(PaymentsManager paymentsManager) {
        this.kind = 4;
        this.target = paymentsManager;
    }

    public PreferenceActionHandler(InterfaceRecentsFragment interfaceRecentsFragment) {
        this.kind = 1;
        this.target = interfaceRecentsFragment;
    }

    public PreferenceActionHandler(ColorFragment colorFragment) {
        this.kind = 3;
        this.target = colorFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object patchedPreference) {
        // Any kind other than 0 or 1 lands in default and is cast to ColorFragment.
        switch (this.kind) {
            case 0:
                InterfaceDockFragment dockFragment = (InterfaceDockFragment) this.target;
                // The listener gets the proposed value together with the fragment, so the
                // permission result, which arrives later through it, decides what becomes of the
                // value.
                DockStoragePermissionListener dockListener = new DockStoragePermissionListener(patchedPreference, dockFragment);
                Dexter.withContext(dockFragment.requireContext()).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(dockListener).check();
                // Returning false tells the preference not to store the new value at this point.
                return false;
            case 1:
                InterfaceRecentsFragment recentsFragment = (InterfaceRecentsFragment) this.target;
                InterfaceRecentsFragment$StoragePermissionListener recentsListener = new InterfaceRecentsFragment$StoragePermissionListener(recentsFragment, patchedPreference);
                Dexter.withContext(recentsFragment.requireContext()).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(recentsListener).check();
                return false;
            default:
                ColorFragment colorFragment = (ColorFragment) this.target;
                // Returning true lets the value be stored while the activity is rebuilt.
                colorFragment.requireActivity().recreate();
                return true;
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 2:
                Qsb qsb = (Qsb) this.target;
                try {
                    // Opens the system voice input settings, passing default_assist as the
                    // fragment argument key inside the show_fragment_args bundle; NEW_TASK is set
                    // because the start is made from a context.
                    qsb.requireContext().startActivity(new Intent("android.settings.VOICE_INPUT_SETTINGS").putExtra(":settings:show_fragment_args", IntentUtils.bundleOf(new PrefEntry<>(":settings:fragment_args_key", "default_assist"))).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException unused) {
                }
                // True is returned even when no activity could handle the intent and the exception
                // was ignored.
                return true;
            default:
                NotificationServicePreference notificationServicePreference = (NotificationServicePreference) this.target;
                // The badging state's ordinal picks the action: 0 opens notification settings at
                // the badging entry, 1 shows the missing-access dialog if that dialog is enabled,
                // 2 calls openNotificationSettings, and any other value does nothing.
                int accessModeOrdinal = MatcherMode.ordinal(notificationServicePreference.getBadgingState());
                if (accessModeOrdinal == 0) {
                    Intent addFlags = new Intent("android.settings.NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    addFlags.putExtra(":settings:fragment_args_key", "notification_badging");
                    try {
                        notificationServicePreference.getContext().startActivity(addFlags);
                    } catch (ActivityNotFoundException unused2) {
                    }
                } else if (accessModeOrdinal != 1) {
                    if (accessModeOrdinal == 2) {
                        notificationServicePreference.openNotificationSettings();
                    }
                } else if (Executors2.notificationAccessDialogEnabled) {
                    // The message string is formatted with the app name string as its argument.
                    String string = notificationServicePreference.getContext().getString(R.string.msg_missing_notification_access, notificationServicePreference.getContext().getString(R.string.derived_app_name));
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(notificationServicePreference.getContext());
                    alertDialogBuilder.setTitle(R.string.title_missing_notification_access);
                    alertDialogBuilder.params.mMessage = string;
                    // Cancel has no listener, so it only dismisses the dialog; the positive button
                    // opens the settings through OpenSettingsClickListener.
                    alertDialogBuilder.setNegativeButton(android.R.string.cancel, null).setPositiveButton(R.string.title_change_settings, new OpenSettingsClickListener(notificationServicePreference)).show();
                }
                return true;
        }
    }

    public void onBillingUpdate(PurchaseEvent purchaseEvent) {
        PaymentsManager paymentsManager = (PaymentsManager) this.target;
        StringDecoder.decode(-235716285403299L);
        // Only a response code of 0 changes the billing state; Integer.parseInt throws
        // NumberFormatException if the decoded text is not a whole number.
        if (purchaseEvent.responseCode == 0) {
            paymentsManager.setBillingState(Integer.parseInt(StringDecoder.decode(-235840839454883L)));
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        TextView[] views = (TextView[]) this.target;
        for (TextView view : views) {
            if (view != null) {
                view.setTypeface(typeface);
            }
        }
    }

    @Override
    public void onLocationComplete(TaskResult taskResult) {
        SmartspaceView smartspaceView = (SmartspaceView) this.target;
        // A successful task with a non-null location goes straight to the weather lookup by
        // coordinates and returns, so the request below runs only on failure or a null location.
        if (taskResult.isSuccessful()) {
            Location location = (Location) taskResult.getResult();
            if (location != null) {
                WeatherProvider locationDataLoader = smartspaceView.locationDataLoader;
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                locationDataLoader.getWeatherByLocation(new LatLngPoint(latitude, longitude), smartspaceView.dataCallback);
                return;
            }
        }
        // No last known location: request a fresh one and retry once it arrives.
        LocationClient locationClient = smartspaceView.locationClient;
        // Builds a one-shot request with zero interval and zero fastest interval that waits for an
        // accurate fix.
        LocationRequest request = new LocationRequest();
        request.waitForAccurateLocation = true;
        request.priority = 102;
        LocationRequest.checkInterval(0L);
        request.interval = 0L;
        if (!request.explicitFastestInterval) {
            request.fastestInterval = (long) (0L / 6.0);
        }
        LocationRequest.checkInterval(0L);
        request.explicitFastestInterval = true;
        request.fastestInterval = 0L;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long expiration = Long.MAX_VALUE;
        // This guards against overflow: with elapsedRealtime of 5,000 ms, expireAt becomes 35,000
        // ms, and when adding 30,000 would pass Long.MAX_VALUE the expiry stays at Long.MAX_VALUE.
        if (30000L <= Long.MAX_VALUE - elapsedRealtime) {
            expiration = elapsedRealtime + 30000L;
        }
        request.expireAt = expiration;
        // Negative expiry times are clamped to 0.
        if (expiration < 0L) {
            request.expireAt = 0L;
        }
        InternalLocationRequest internalRequest = new InternalLocationRequest(request, InternalLocationRequest.DEFAULT_CLIENTS, null, false,
                false, false, null, false, false, null, Long.MAX_VALUE);
        internalRequest.isCurrentLocationRequest = true;
        // With the interval set to 0 above, any positive max wait time makes this check throw.
        if (internalRequest.request.getMaxWaitTime() > internalRequest.request.interval) {
            LocationRequest batchedRequest = internalRequest.request;
            long interval = batchedRequest.interval;
            long maxWaitTime = batchedRequest.getMaxWaitTime();
            String message = new StringBuilder(120)
                    .append("could not set max age when location batching is requested, interval=").append(interval)
                    .append("maxWaitTime=").append(maxWaitTime).toString();
            throw new IllegalArgumentException(message);
        }
        // A cached fix up to 10,000 ms old may answer this current-location request.
        internalRequest.maxLocationAgeMillis = 10000L;
        CurrentLocationApiCall apiCall = new CurrentLocationApiCall(locationClient, internalRequest);
        RemoteCall.Builder builder = RemoteCall.builder();
        builder.runner = apiCall;
        builder.features = new ApiFeature[]{LocationFeatures.CURRENT_LOCATION};
        builder.methodKey = 2415;
        // runApiCall returns a task that completes when the location call finishes.
        TaskResult locationTask = locationClient.runApiCall(0, builder.build());
        SettingsCallbackDispatcher resultListener = new SettingsCallbackDispatcher(locationTask, smartspaceView);
        // The cast to PendingTask is what gives access to addOnCompleteListener with an explicit
        // executor.
        PendingTask pendingTask = (PendingTask) locationTask;
        // The result comes back on the main thread through SettingsCallbackDispatcher.
        pendingTask.addOnCompleteListener(CallbackExecutors.MAIN_THREAD, resultListener);
    }
}
