/*
 * Wraps one of two measurement-service calls as a deferred task. The constructor used fixes a kind
 * tag and stores either a Bundle or a MeasurementListener in the shared argument field, and
 * execute later switches on that tag to call the host's service. Both constructors pass true to
 * the MeasurementTask superclass.
 */
package com.android.launcher3;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsTask extends MeasurementTask {
    /**
     * The value 0 means argument holds a Bundle and 1 means it holds a MeasurementListener;
     * execute casts argument by this tag, so the two must always be set together.
     */
    public final int kind;
    public final MeasurementHost host;
    public final Object argument;

    public AnalyticsTask(MeasurementHost measurementHost, Bundle bundle) {
        super(measurementHost, true);
        this.kind = 0;
        this.host = measurementHost;
        this.argument = bundle;
    }

    public AnalyticsTask(MeasurementHost measurementHost, MeasurementListener measurementListener) {
        super(measurementHost, true);
        this.kind = 1;
        this.host = measurementHost;
        this.argument = measurementListener;
    }

    // Kind 0 sets a conditional user property, any other kind registers an event listener.
    @Override
    public final void execute() {
        MeasurementEventListenerRegistrar measurementEventListenerRegistrar;
        switch (this.kind) {
            case 0:
                measurementEventListenerRegistrar = this.host.service;
                // The service is read from the host only when the task runs, not when it is built;
                // if it is still null then, requireNonNull throws NullPointerException with the
                // message "null reference" and nothing is called.
                Objects.requireNonNull(measurementEventListenerRegistrar, "null reference");
                // The timestamp passed along is inherited from MeasurementTask.
                measurementEventListenerRegistrar.setConditionalUserProperty((Bundle) this.argument, this.timestamp);
                return;
            default:
                measurementEventListenerRegistrar = this.host.service;
                Objects.requireNonNull(measurementEventListenerRegistrar, "null reference");
                measurementEventListenerRegistrar.registerOnMeasurementEventListener((MeasurementListener) this.argument);
                return;
        }
    }
}
