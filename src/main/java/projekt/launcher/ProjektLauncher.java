package projekt.launcher;

import android.os.Bundle;

import com.android.launcher3.BaseActivity;

/**
 * The home screen.
 */
public class ProjektLauncher extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
    }
}
