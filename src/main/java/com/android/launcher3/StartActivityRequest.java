/*
 * Carries an intent, the activity to start it from and a request code as a pending request; it
 * does no work itself.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityRequest extends PendingRequest {

    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public StartActivityRequest(final Intent intent, final Activity activity, final int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

}
