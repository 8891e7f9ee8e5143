package com.google.firebase;

import android.content.Context;

/**
 * Firebase's app, cut down to what the installation ids use: the application context.
 */
public class FirebaseApp {
    private final Context applicationContext;

    public FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
