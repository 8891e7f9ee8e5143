package projekt.launcher.activities;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user choose the action a gesture or shortcut performs.
 */
public class ActionChooserActivity extends AppCompatActivity {
    /** Shown while the app list loads. */
    public ProgressDialog progressDialog;
}
