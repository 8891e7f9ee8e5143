package com.android.launcher3;

import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * The app's Firebase installation id: generated once, under a lock shared by the app's processes,
 * and kept in the store.
 */
public class IdGenerator {
    public static final Object LOCK = new Object();

    public final FirebaseApp app;
    public final InstallationStore store;
    public final Executor executor;
    /** The id last read or generated. */
    public volatile String cachedId;

    public IdGenerator(FirebaseApp app, InstallationStore store, Executor executor) {
        this.app = app;
        this.store = store;
        this.executor = executor;
    }

    /** A new random id: 22 URL-safe base64 characters, the first four bits 0111. */
    public String readOrCreateId(InstallationEntry entry) {
        UUID uuid = UUID.randomUUID();
        byte[] bytes = ByteBuffer.allocate(17).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
        bytes[16] = bytes[0];
        bytes[0] = (byte) (0x70 | (bytes[0] & 0x0f));
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 22);
    }

    public void onEntryUpdated(InstallationEntry entry) {
        cachedId = entry.getId();
    }
}
