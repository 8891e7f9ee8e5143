/*
 * Routes clicks for five unrelated screens through one listener. Each constructor stores a fixed
 * kind code plus three objects, and onClick switches on that code and casts the objects back to
 * the types that constructor took. The actions are: applying a chosen icon and closing the picker,
 * opening the drawer-folder app selection, reloading icon previews, starting an activity with a
 * cleared task, and loading app info for a package's launch component.
 */
package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import projekt.launcher.R;
import projekt.launcher.activities.ChooseIconActivity;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.preferences.IconPreviewPreference;
import projekt.launcher.providers.DrawerFolderInfo;
import projekt.launcher.views.AppInfoBottomSheet;

/* Shared click listener; {@code kind} selects which of several actions runs */
public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Action selector: 0 icon choice, 1 folder row, 2 icon preview, 3 activity launch, 4 app info;
     * onClick treats any value outside 1 to 4 as 0.
     */
    public final int kind;
    /**
     * The runtime types of these three slots depend entirely on kind, so they can only be cast
     * correctly together with it.
     */
    public final Object target;
    public final Object arg;
    public final Object payload;

    /**
     * Kind 3: the intent is launched through the launcher with the item info attached.
     */
    public ClickActionHandler(Intent intent, Launcher launcher, ItemInfo itemInfo) {
        this.kind = 3;
        this.target = intent;
        this.arg = launcher;
        this.payload = itemInfo;
    }

    /**
     * Kind 4: resolves the package's launch activity when clicked and hands it to the bottom
     * sheet's loader.
     */
    public ClickActionHandler(PackageManager packageManager, String packageName, AppInfoBottomSheet appInfoBottomSheet) {
        this.kind = 4;
        this.target = packageManager;
        this.arg = packageName;
        this.payload = appInfoBottomSheet;
    }

    /**
     * Kind 0: the list supplies icon names indexed by the holder's adapter position when app icons
     * are not in use.
     */
    public ClickActionHandler(ChooseIconActivity.IconAdapter iconAdapter, ChooseIconActivity.IconHolder iconHolder, List list) {
        this.kind = 0;
        this.target = iconAdapter;
        this.arg = iconHolder;
        this.payload = list;
    }

    /**
     * Kind 1: the checkbox decides between toggling selection and opening the app picker for the
     * folder.
     */
    public ClickActionHandler(DrawerFolderFragment.FolderAdapter folderAdapter, CheckBox checkBox, DrawerFolderInfo drawerFolderInfo) {
        this.kind = 1;
        this.target = folderAdapter;
        this.arg = checkBox;
        this.payload = drawerFolderInfo;
    }

    /**
     * Kind 2: the layout and progress bar are passed to the preference's icon loading.
     */
    public ClickActionHandler(IconPreviewPreference iconPreviewPreference, LinearLayout linearLayout, ProgressBar progressBar) {
        this.kind = 2;
        this.target = iconPreviewPreference;
        this.arg = linearLayout;
        this.payload = progressBar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                DrawerFolderFragment.FolderAdapter folderAdapter = (DrawerFolderFragment.FolderAdapter) target;
                CheckBox checkBox = (CheckBox) arg;
                DrawerFolderInfo drawerFolderInfo = (DrawerFolderInfo) payload;
                // While the checkbox is enabled and shown, a click only flips its checked state
                // and never navigates.
                if (checkBox.isEnabled() && checkBox.getVisibility() == View.VISIBLE) {
                    checkBox.setChecked(!checkBox.isChecked());
                    return;
                }


                DrawerFolderFragment drawerFolderFragment = folderAdapter.fragment;
                // Collects the folder's target components, skipping shortcuts without one; for a
                // folder of three shortcuts where one has no component, the array has two entries.
                // A null folder yields an empty array and leaves editedFolder as it was.
                ArrayList arrayList = new ArrayList();
                if (drawerFolderInfo != null) {
                    for (ShortcutInfo shortcutInfo : drawerFolderInfo.contents) {
                        ComponentName targetComponent = shortcutInfo.getTargetComponent();
                        if (targetComponent != null) {
                            arrayList.add(targetComponent);
                        }
                    }
                    // Stored on the fragment before navigating, so it refers to the folder whose
                    // contents were just collected.
                    drawerFolderFragment.editedFolder = drawerFolderInfo;
                }
                ComponentName[] componentNameArr = (ComponentName[]) arrayList.toArray(new ComponentName[arrayList.size()]);
                HashMap hashMap = new HashMap();
                if (componentNameArr != null) {
                    hashMap.put("selected_items", componentNameArr);
                    NavController navController = NavHostFragment.findNavController(drawerFolderFragment);
                    Bundle bundle = new Bundle();
                    if (hashMap.containsKey("selected_items")) {
                        // The components go under the key selected_items as a parcelable array in
                        // the bundle passed to the selection destination.
                        bundle.putParcelableArray("selected_items", (ComponentName[]) hashMap.get("selected_items"));
                    }
                    navController.navigate(R.id.action_drawerFolderFragment_to_drawerFolderSelectFragment, bundle);
                    return;
                }
                throw new IllegalArgumentException("Argument \"selected_items\" is marked as non-null but was passed a null value.");
            }
            case 2: {
                IconPreviewPreference iconPreviewPreference = (IconPreviewPreference) target;
                LinearLayout linearLayout = (LinearLayout) arg;
                ProgressBar progressBar = (ProgressBar) payload;
                // Delegates entirely to the preference, reusing the layout and progress bar
                // captured at construction.
                iconPreviewPreference.loadIcons(linearLayout, progressBar, true);
                return;
            }
            case 3: {
                Intent intent = (Intent) target;
                Launcher launcher = (Launcher) arg;
                ItemInfo itemInfo = (ItemInfo) payload;
                // CLEAR_TASK is added to the stored intent itself, so the flag stays set on it for
                // later clicks; startActivitySafely also receives the clicked view.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                launcher.startActivitySafely(view, intent, itemInfo);
                return;
            }
            case 4: {
                PackageManager packageManager = (PackageManager) target;
                String packageName = (String) arg;
                AppInfoBottomSheet appInfoBottomSheet = (AppInfoBottomSheet) payload;
                try {
                    // Each early return leaves the sheet untouched: no launch intent for the
                    // package, an intent without an explicit component, or an
                    // ActivityNotFoundException all end the click silently.
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                    if (launchIntentForPackage != null) {
                        ComponentName component = launchIntentForPackage.getComponent();
                        if (component != null) {
                            appInfoBottomSheet.loader.loadAppInfo(component, new SwitchRunnable(appInfoBottomSheet, packageName));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (ActivityNotFoundException e) {
                    return;
                }
            }
            default: { /* IconAdapter */
                final ChooseIconActivity.IconAdapter iconAdapter = (ChooseIconActivity.IconAdapter) target;
                ChooseIconActivity.IconHolder iconHolder = (ChooseIconActivity.IconHolder) arg;
                List list = (List) payload;
                Drawable drawable;
                // With useAppIcons the package at the clicked position is looked up in
                // packageNames and its installed icon is rendered to a bitmap through IconFactory;
                // otherwise the name at that position in the list is fetched from the current icon
                // pack. A package that is not installed gives a null drawable.
                if (iconAdapter.activity.useAppIcons) {
                    String packageName = iconAdapter.packageNames.get(iconHolder.getAdapterPosition());
                    PackageManager packageManager = iconAdapter.activity.getPackageManager();
                    Drawable loadedIcon;
                    try {
                        Drawable applicationIcon = packageManager.getApplicationIcon(packageName);
                        IconCacheHolder iconCacheHolder = iconAdapter.activity.iconCache;
                        IconFactory iconFactory = IconFactory.of(iconCacheHolder.context);
                        Bitmap createBitmap = iconFactory.createBitmap(applicationIcon);
                        iconFactory.clear();
                        loadedIcon = new BitmapDrawable(iconCacheHolder.context.getResources(), createBitmap);
                    } catch (PackageManager.NameNotFoundException e) {
                        loadedIcon = null;
                    }
                    drawable = loadedIcon;
                } else {
                    drawable = iconAdapter.activity.iconCache.getIcon(iconAdapter.activity.packName, (String) list.get(iconHolder.getAdapterPosition()));
                }
                // Nothing is applied when no icon was found or no item is waiting in pendingInfo,
                // but the activity still finishes below.
                if (drawable != null) {
                    final ItemInfo itemInfo2 = ChooseIconActivity.pendingInfo.get();
                    if (itemInfo2 != null) {
                        String tag = (String) view.getTag();
                        String iconPack = null;
                        // The pack name is passed only for views carrying a tag; untagged views
                        // pass null for both tag and pack.
                        if (tag != null) {
                            iconPack = iconAdapter.activity.packName;
                        }
                        IconFactory iconFactory = IconFactory.of(iconAdapter.activity);
                        // The chosen drawable is redrawn as an icon bitmap, scaled by the
                        // factory's padding provider for that drawable.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(iconAdapter.activity.getResources(), iconFactory.createIconBitmap(drawable, iconFactory.getPaddingProvider().getScaleFactor(drawable, null, null, null), false));
                        ChooseIconActivity chooseIconActivity = iconAdapter.activity;
                        chooseIconActivity.iconCache.applyCustomIcon(bitmapDrawable, itemInfo2, chooseIconActivity.iconKey, tag, iconPack);
                        try {
                            // After storing the icon, the model is told the item's package changed
                            // and forced to reload; items without a target component throw here
                            // and skip both calls, while the custom icon stays applied.
                            LauncherModel model = IconPackHost.getInstance(iconAdapter.activity).model;
                            model.onPackageChanged(itemInfo2.getTargetComponent().getPackageName(), itemInfo2.user);
                            model.forceReload(-1);
                        } catch (NullPointerException e) {
                            // items without a target component are not reloaded
                        }
                    }
                }
                // Runs on every path of this branch, including when no icon was applied.
                iconAdapter.activity.finish();
                return;
            }
        }
    }
}
