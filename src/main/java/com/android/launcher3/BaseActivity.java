package com.android.launcher3;

import android.app.Activity;

/**
 * The base of the launcher's own activities.
 */
public abstract class BaseActivity extends Activity {
}
