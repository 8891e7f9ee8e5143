package projekt.launcher.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import projekt.launcher.R;

/**
 * The settings app: a navigation host whose graph starts at the home screen of the settings.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
    }
}
