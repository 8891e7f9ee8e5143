package com.android.launcher3;

/**
 * What a RemoteCallHandler's call gives back.
 */
public interface CallResult {
}
