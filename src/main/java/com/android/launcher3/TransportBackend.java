package com.android.launcher3;

/** A transport backend: it makes an event ready for its upload. */
public interface TransportBackend {
    EventInternal get(EventInternal event);
}
