/*
 * Supplies this result's message lazily by calling the wrapped Callable on every getMessage call.
 */
package com.android.launcher3;

import java.util.concurrent.Callable;

public final class CallableTask extends com.google.android.gms.common.CertificateCheckResult {
    public final Callable<String> callable;

    public CallableTask(Callable callable, com.airbnb.lottie.Suppliers marker) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override
    public final String getMessage() {
        try {
            return this.callable.call();
        } catch (Exception exception) {
            // Checked exceptions from the callable are rethrown wrapped, because getMessage cannot
            // declare them.
            throw new RuntimeException(exception);
        }
    }
}
