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

    /** Whether the app chooser on screen has bound its list. */
    public boolean chooserLoaded;

    /** Hands the checked apps of the chooser on screen to it when the user leaves it. */
    public android.view.View.OnClickListener chooserCallback;

    public void setChooserLoaded(boolean chooserLoaded) {
        this.chooserLoaded = chooserLoaded;
    }

    public void setChooserCallback(android.view.View.OnClickListener chooserCallback) {
        this.chooserCallback = chooserCallback;
    }

    public void onChooserResumed() {
        chooserLoaded = false;
    }

    @Override
    public void onBackPressed() {
        android.view.View.OnClickListener callback = chooserCallback;
        if (chooserLoaded && callback != null) {
            // Handed on once: the chooser then leaves the screen itself.
            chooserLoaded = false;
            chooserCallback = null;
            callback.onClick(findViewById(R.id.nav_host_fragment));
            return;
        }
        super.onBackPressed();
    }
}
