/*
 * Lets the user pick apps and hands the choice back to the fragment that opened this screen.
 * getAllowedComponents gives the base chooser the component names passed as selected items in the
 * arguments. onAppsLoaded posts the chosen activities' component names as the "selected_items"
 * fragment result, which DrawerFolderFragment listens for, then goes back.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;

import com.android.launcher3.BaseAppChooserFragment;
import com.android.launcher3.BundleUtils;
import com.android.launcher3.Intrinsics;
import com.android.launcher3.ListUtils;
import com.android.launcher3.MathUtils;
import com.android.launcher3.PrefEntry;
import com.android.launcher3.SelectFolderArgs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DrawerFolderSelectFragment extends BaseAppChooserFragment {

  @Override
  public List<ComponentName> getAllowedComponents() {
    SelectFolderArgs folderArgs = SelectFolderArgs.fromBundle(requireArguments());
    ComponentName[] array = folderArgs.getSelectedItems();
    Intrinsics.checkNotNullExpressionValue(array, "fromBundle(requireArguments()).selectedItems");
    // The list is built over a copy, so it does not share the arguments' array.
    return MathUtils.asList(Arrays.copyOf(array, array.length));
  }

  @Override
  public void onAppsLoaded(List<? extends LauncherActivityInfo> list) {
    PrefEntry[] entries = new PrefEntry[1];
    List<ComponentName> result = new ArrayList<>(ListUtils.sizeOrDefault(list, 10));
    for (LauncherActivityInfo appInfo : list) {
      result.add(appInfo.getComponentName());
    }
    // The bundle key and the fragment result key are both "selected_items".
    entries[0] = new PrefEntry<>("selected_items", result);
    Bundle bun = BundleUtils.toBundle(entries);
    getParentFragmentManager().setFragmentResult("selected_items", bun);
    requireActivity().onBackPressed();
  }

}
