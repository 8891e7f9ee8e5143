package projekt.launcher.activities;

import android.os.Bundle;

import com.android.launcher3.BaseActivity;

/**
 * Shows nothing, because it finishes during creation, before any UI is drawn.
 */
public class KustomAutoFinishActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Closes itself as soon as it is created.
        finish();
    }

}
