/*
 * Lets the user pick apps and keeps the choice under the "locked_apps" string set in the
 * launcher's shared preferences. getAllowedPackages reads that set and hands the base chooser one
 * package name per stored entry. onAppsLoaded turns the chosen activities into flattened component
 * names, overwrites the set, commits it and leaves the screen.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.BaseAppChooserFragment;
import com.android.launcher3.Intrinsics;
import com.android.launcher3.StringSets;
import com.android.launcher3.ListUtils;
import com.android.launcher3.LauncherPrefs;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import projekt.launcher.App;

public final class BiometricsFragment extends BaseAppChooserFragment {

    @Override
    public List<String> getAllowedPackages() {
        LauncherPrefs settings = App.Companion.getPrefs();
        SharedPreferences prefs = settings.prefs;
        // A missing key yields an empty set, so the loop below runs zero times and an empty list
        // is returned.
        Set<String> lockedApps = prefs.getStringSet("locked_apps", new LinkedHashSet<>());
        Intrinsics.checkNotNull(lockedApps);
        List<String> targetList = new ArrayList<>(ListUtils.sizeOrDefault(lockedApps, 10));
        for (String lockedApp : lockedApps) {
            // Entries are flattened component names such as "com.example/.Main". Only the package
            // part is kept, so two stored activities of one package give that package twice.
            String packageName = ComponentName.unflattenFromString(lockedApp).getPackageName();
            targetList.add(packageName);
        }
        return targetList;
    }

    @Override
    public void onAppsLoaded(List<? extends LauncherActivityInfo> list) {
        LauncherPrefs settings = App.Companion.getPrefs();
        List<String> targetList = new ArrayList<>(ListUtils.sizeOrDefault(list, 10));
        for (LauncherActivityInfo appInfo : list) {
            String flatComponentName = appInfo.getComponentName().flattenToString();
            targetList.add(flatComponentName);
        }
        // The new set replaces the stored one as a whole, so apps not chosen now drop out of it.
        Set<String> apps = StringSets.toStringSet(targetList);
        Objects.requireNonNull(settings);
        SharedPreferences.Editor editor = settings.prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putStringSet("locked_apps", apps);
        // commit writes synchronously, so the set is stored before the screen is left below.
        editor.commit();
        requireActivity().onBackPressed();
    }

}
