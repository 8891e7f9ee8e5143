package com.android.launcher3;

/**
 * Where an event goes: the backend's name, the priority of its upload and the backend's extras.
 */
public final class TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final PriorityMapping.Priority priority;

    public TransportContext(String backendName, byte[] extras, PriorityMapping.Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String getBackendName() {
        return backendName;
    }

    /** The backend's extras, or null when it has none. */
    public byte[] getExtras() {
        return extras;
    }

    public PriorityMapping.Priority getPriority() {
        return priority;
    }
}
