package projekt.launcher.activities;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user choose the action a gesture or shortcut performs.
 */
public class ActionChooserActivity extends AppCompatActivity {
    /** Shown while the app list loads. */
    public ProgressDialog progressDialog;
    /** Posts the loaded apps to the UI thread. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The launchable apps, once loaded. */
    public java.util.List<android.content.pm.LauncherActivityInfo> apps;
}
