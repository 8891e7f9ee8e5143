package projekt.launcher.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import java.util.LinkedHashMap;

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

    /** The settings search index: each preference and the destination that shows it. */
    public static final LinkedHashMap<Preference, Integer> preferenceIds = new LinkedHashMap<>();
}
