package projekt.launcher;

import android.os.Bundle;

import com.android.launcher3.BaseActivity;
import com.android.launcher3.IconPackHost;

/**
 * The home screen.
 */
public class ProjektLauncher extends BaseActivity {

    /** True until the settings search has loaded its screens once. */
    public static boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        IconPackHost.getInstance(this).launcher = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IconPackHost host = IconPackHost.getInstance();
        if (host != null && host.launcher == this) {
            host.launcher = null;
        }
    }

    /** Builds the home screen again, so that it shows changed settings. */
    public void recreateLauncher() {
        recreate();
    }
}
