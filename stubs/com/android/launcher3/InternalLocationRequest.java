package com.android.launcher3;

import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play services' wrapped location request (see {@link LocationClient}).
 */
public final class InternalLocationRequest {
    public static final List<Object> DEFAULT_CLIENTS = Collections.emptyList();
    public final LocationRequest request;
    public boolean isCurrentLocationRequest;
    public long maxLocationAgeMillis;

    public InternalLocationRequest(LocationRequest request, List<Object> clients, String tag,
            boolean hideFromAppOps, boolean forceCoarse, boolean exemptFromBackgroundThrottle,
            String moduleId, boolean bypass, boolean inaccurateLocationsDelayed, String contextAttributionTag,
            long maxLocationAgeMillis) {
        this.request = request;
        this.maxLocationAgeMillis = maxLocationAgeMillis;
    }
}
