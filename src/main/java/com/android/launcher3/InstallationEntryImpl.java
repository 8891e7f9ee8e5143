/*
 * An immutable installation entry. toBuilder copies the id and status into a builder whose build
 * makes a new entry, leaving this one unchanged.
 */
package com.android.launcher3;

/**
 * An installation entry's values.
 */
public final class InstallationEntryImpl extends InstallationEntry {
    private final String id;
    private final InstallationStore.Status status;

    InstallationEntryImpl(String id, InstallationStore.Status status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public InstallationStore.Status getStatus() {
        return status;
    }

    @Override
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.status = status;
        return builder;
    }

    /**
     * A fresh builder has a null id and status. Building without setting the status gives an entry
     * whose isNotGenerated is false.
     */
    public static final class Builder {
        public String id;
        private InstallationStore.Status status;

        public Builder setStatus(InstallationStore.Status status) {
            this.status = status;
            return this;
        }

        public InstallationEntry build() {
            return new InstallationEntryImpl(id, status);
        }
    }
}
