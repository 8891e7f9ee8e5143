package com.android.launcher3;

/**
 * Stand-in for Play services' remote call description (see {@link LocationClient}).
 */
public final class RemoteCall {
    public final CurrentLocationApiCall runner;
    public final ApiFeature[] features;
    public final int methodKey;

    RemoteCall(Builder builder) {
        runner = builder.runner;
        features = builder.features;
        methodKey = builder.methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public CurrentLocationApiCall runner;
        public ApiFeature[] features;
        public int methodKey;

        public RemoteCall build() {
            return new RemoteCall(this);
        }
    }
}
