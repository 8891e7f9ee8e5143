package com.android.launcher3;

/**
 * Retried calls: the call of one attempt.
 */
public final class Retries {

    private Retries() {
    }

    public interface Function {
        Object apply(Object input) throws java.io.IOException;
    }
}
