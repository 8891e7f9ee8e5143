/*
 * Shows the animation settings inflated from their XML resource, with no listeners or logic of its
 * own.
 */
package projekt.launcher.fragments.behaviour;

import android.os.Bundle;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class AnimationsFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.animations_preferences);
    }
}
