package com.android.launcher3;

/**
 * Uploads the stored events of a backend.
 */
public final class EventUploader {
}
