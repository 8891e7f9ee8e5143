package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

/**
 * The drawer tabs screen: its settings page sits in the R.id.config container.
 */
public class DrawerTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drawer_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.config, new MathUtils()).commit();
        }
    }

    /** The drawer tabs' settings page. */
    public static class MathUtils extends BaseSettingsFragment {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.drawer_tab_preferences);
        }
    }
}
