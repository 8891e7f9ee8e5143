/*
 * An installation id and its status. isNotGenerated holds only for NOT_GENERATED, so a null status
 * does not count.
 */
package com.android.launcher3;

/**
 * The stored state of the installation id.
 */
public abstract class InstallationEntry {
    public abstract String getId();

    public abstract InstallationStore.Status getStatus();

    public abstract InstallationEntryImpl.Builder toBuilder();

    public boolean isNotGenerated() {
        return getStatus() == InstallationStore.Status.NOT_GENERATED;
    }
}
