package com.android.launcher3;

import android.location.Location;

import projekt.launcher.views.smartspace.SmartspaceView;

/**
 * When a fresh location arrives, asks the smartspace's weather source for that place; a missing
 * location leaves it unchanged.
 */
public final class LocationResultListener implements TaskCompleteListener {
    public final TaskResult result;
    public final SmartspaceView view;

    public LocationResultListener(TaskResult result, SmartspaceView view) {
        this.result = result;
        this.view = view;
    }

    @Override
    public void onLocationComplete(TaskResult taskResult) {
        Location location = (Location) result.getResult();
        if (location != null) {
            view.locationDataLoader.getWeatherByLocation(
                    new LatLngPoint(location.getLatitude(), location.getLongitude()), view.dataCallback);
        }
    }
}
