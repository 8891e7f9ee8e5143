package projekt.launcher;

import android.os.Bundle;

import com.android.launcher3.BaseActivity;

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
    }
}
