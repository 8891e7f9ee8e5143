/*
 * Contract for objects that expose a Google Play services Status, annotated as non-null.
 */
package com.android.launcher3;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public interface StatusProvider {

    @RecentlyNonNull
    Status getStatus();
}
