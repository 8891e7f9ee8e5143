/*
 * Serves a drawer tab fragment in two roles. As an insets listener it pushes the system-bar insets
 * into the fragment. As a fragment result listener it rebuilds the app list of the tab picked in
 * fragment.selectedIndex from the ComponentNames returned under "selected_items".
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentResultListener;

import java.util.List;

import projekt.launcher.fragments.layout.pages.DrawerTabFragment;

public final class DrawerTabListener implements OnApplyWindowInsetsListener, FragmentResultListener {

    public final DrawerTabFragment fragment;

    public DrawerTabListener(final DrawerTabFragment fragment, final int index) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat wic) {
        final DrawerTabFragment fragment = this.fragment;
        final int index = DrawerTabFragment.TAB_INDEX;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        final InsetsValues insetsValues = InsetsValues.fromInsets(wic.getInsets(WindowInsetsCompat.Type.systemBars()).toPlatformInsets());
        Intrinsics.checkNotNullExpressionValue(insetsValues, "wic.getInsets(WindowInse\u2026Compat.Type.systemBars())");

        // The insets are passed on unchanged, so they are read here but not consumed.
        fragment.setInsets(insetsValues);
        return wic;
    }

    @Override
    public void onFragmentResult(final String requestKey, final Bundle result) {
        final DrawerTabFragment fragment = this.fragment;
        final int index = DrawerTabFragment.TAB_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");

        // A missing list or a selectedIndex of -1 skips the rebuild, but the index is still reset
        // below.
        final List selectedItems = result.getParcelableArrayList("selected_items");
        if (fragment.selectedIndex > -1 && selectedItems != null) {
            final FolderInfo folder = fragment.getTabs().get(fragment.selectedIndex);
            // The folder is cleared first, so the returned selection replaces the tab's contents
            // instead of adding to them.
            folder.contents.clear();
            final UserHandle userHandle = android.os.Process.myUserHandle();
            // Each launchable activity is tested against each selected entry by flattened name, so
            // a name listed twice in the selection adds the app twice.
            for (LauncherActivityInfo launcherActivityInfo : Executors2.getLaunchableActivities(fragment.getContext())) {
                final ComponentName componentName = launcherActivityInfo.getComponentName();
                if (componentName == null) continue;
                for (ComponentName selected : (List<ComponentName>) selectedItems) {
                    if (!Intrinsics.areEqual(componentName.flattenToString(), selected.flattenToString()))
                        continue;
                    // Apps are built for the calling process's own user, so activities of other
                    // profiles are not matched to a profile here.
                    final AppInfo appInfo = new AppInfo(fragment.getContext(),
                            launcherActivityInfo, userHandle);
                    appInfo.title = launcherActivityInfo.getLabel();

                    final ShortcutInfo item = new ShortcutInfo(appInfo);
                    item.componentName = componentName.flattenToShortString();
                    item.isDrawerFolder = true;

                    // The second argument is passed as false for every item in this loop.
                    folder.add(item, false);
                }
            }
            fragment.refreshTabs();
        }
        // Resetting to -1 means a later result with no new tab selection is ignored.
        fragment.selectedIndex = -1;
    }
}
