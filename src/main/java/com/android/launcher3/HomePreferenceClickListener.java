/*
 * Handles clicks on the home settings screen and the result of a directory picker, with one
 * instance per action chosen by an integer type. onPreferenceClick switches on that type to do one
 * of several things: open system settings, a store page or a support link; navigate to a
 * sub-screen; toggle a long-press option; or begin the backup flow. The backup flow and onResult
 * share the "backup_dir" preference. onResult saves the picked tree URI's path and takes a
 * persistable permission for it, and the backup case later looks that path up among persisted
 * permissions. All work goes through the held fragment, so it must be attached when a click or
 * result arrives.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import java.util.List;

import projekt.launcher.App;
import projekt.launcher.ProjektDummyLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.backupreset.BackupResetActivity;
import projekt.launcher.fragments.HomeFragment;

/**
 * Each instance serves as both a preference click listener and a Callback that receives a picked
 * Uri; the constructor's int fixes which branch of onPreferenceClick runs.
 */
public final class HomePreferenceClickListener implements Callback, Preference.OnPreferenceClickListener {

    // Selects which preference action onPreferenceClick() performs
    public final int type;
    /**
     * Host fragment that supplies context, activity and navigation; requireContext and
     * requireActivity throw IllegalStateException if it is detached.
     */
    public final HomeFragment fragment;

    public HomePreferenceClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Types without a case of their own, such as 1 or any value above 15, fall to the default
        // branch and open the iconography screen. Every branch returns false, which reports the
        // click to the preference framework as not handled.
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                // When the preferred-list flag is on, the system's preferred-apps settings page
                // opens only if Executors2 reports that it exists; otherwise the click does
                // nothing.
                if (FeatureFlags.PREFERRED_LIST_ENABLED) {
                    if (Executors2.hasPreferredListSettings) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$PreferredListSettingsActivity"));
                        homeFragment.startActivity(intent);
                    }
                } else {
                    // The dummy launcher component is enabled just before the HOME intent is sent
                    // and reset to its default state right after, so it is enabled only while that
                    // intent is being started.
                    ComponentName componentName = new ComponentName(homeFragment.requireContext(), ProjektDummyLauncher.class);
                    homeFragment.requireContext().getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("android.intent.category.HOME");
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeFragment.startActivity(intent2);
                    homeFragment.requireContext().getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
                }
                return false;
            case 2:
                HomeFragment homeFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                Context requireContext = homeFragment2.requireContext();
                Intrinsics.checkNotNullParameter(requireContext, "context");
                // Holds the path that onResult stored, or null if no directory was ever picked.
                String backupDir = App.Companion.getPrefs().prefs.getString("backup_dir", null);
                Uri treeUri;
                if (backupDir != null) {
                    List<UriPermission> persistedUriPermissions = requireContext.getContentResolver().getPersistedUriPermissions();
                    Intrinsics.checkNotNullExpressionValue(persistedUriPermissions, "context.contentResolver.persistedUriPermissions");
                    // Find the persisted permission granted for the saved backup directory
                    UriPermission match = null;
                    // Only the URI path is compared, not the authority. The first matching
                    // permission wins, and an empty list leaves match null.
                    for (UriPermission permission : persistedUriPermissions) {
                        if (Intrinsics.areEqual(backupDir, permission.getUri().getPath())) {
                            match = permission;
                            break;
                        }
                    }
                    if (match != null) {
                        treeUri = match.getUri();
                    } else {
                        treeUri = null;
                    }
                } else {
                    treeUri = null;
                }
                // The document URI points at the tree's root document, built from its tree id; a
                // null tree URI skips this and leads to the picker dialog below.
                TreeDocumentFile fromTreeUri = treeUri != null
                        ? new TreeDocumentFile(null, requireContext,
                        DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)))
                        : null;
                // With no usable directory, the user is asked to pick one first; the positive
                // button hands over to OpenSettingsClickListener.
                if (fromTreeUri == null) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(homeFragment2.requireContext());
                    alertDialogBuilder.setTitle(R.string.profile_select_location_dialog_title);
                    alertDialogBuilder.setMessage(R.string.profile_select_location_dialog_message);
                    alertDialogBuilder.setPositiveButton(android.R.string.ok, new OpenSettingsClickListener(homeFragment2));
                    alertDialogBuilder.setNegativeButton(android.R.string.cancel, CancelClickListener.INSTANCE).show();
                }
                else {
                    // A directory with a persisted permission is already available, so the backup
                    // screen opens directly.
                    BackupResetActivity.start(homeFragment2.requireActivity());
                }
                return false;
            case 3:
                HomeFragment homeFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
                // Navigation actions start from the home destination; the remaining navigation
                // cases follow this same pattern with a different action id.
                NavController findNavController = NavHostFragment.findNavController(homeFragment3);
                Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
                findNavController.navigate(R.id.action_homeFragment_to_typographyFragment, null);
                return false;
            case 4:
                HomeFragment homeFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment4, "this$0");
                // Reads a string preference whose key and default come from StringDecoder;
                // checkNotNull throws if the read yields null.
                Intrinsics.checkNotNull(App.Companion.getPrefs().prefs.getString(StringDecoder.decode(-232641088819363L), StringDecoder.decode(-232748463001763L)));
                return false;
            case 5:
                HomeFragment homeFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment5, "this$0");
                // Toggles the long-press option through Executors2 using the fragment's context.
                Executors2.toggleSesameLongpress(homeFragment5.requireContext());
                return false;
            case 6:
                HomeFragment homeFragment6 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment6, "this$0");
                homeFragment6.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", homeFragment6.requireContext().getPackageName()))));
                return false;
            case 7:
                Fragment fragmentHost = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentHost, "this$0");
                // The support address comes from a string resource, so it can differ by
                // configuration.
                fragmentHost.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fragmentHost.getString(R.string.contact_support_url))));
                return false;
            case 8:
                HomeFragment homeFragment7 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment7, "this$0");
                NavController findNavController2 = NavHostFragment.findNavController(homeFragment7);
                Intrinsics.checkExpressionValueIsNotNull(findNavController2, "NavHostFragment.findNavController(this)");
                findNavController2.navigate(R.id.action_homeFragment_to_debuggingFragment, null);
                return false;
            case 9:
                HomeFragment homeFragment8 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment8, "this$0");
                NavController findNavController3 = NavHostFragment.findNavController(homeFragment8);
                Intrinsics.checkExpressionValueIsNotNull(findNavController3, "NavHostFragment.findNavController(this)");
                findNavController3.navigate(R.id.action_homeFragment_to_integrationsFragment, null);
                return false;
            case 10:
                HomeFragment homeFragment9 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment9, "this$0");
                NavController findNavController4 = NavHostFragment.findNavController(homeFragment9);
                Intrinsics.checkExpressionValueIsNotNull(findNavController4, "NavHostFragment.findNavController(this)");
                findNavController4.navigate(R.id.action_homeFragment_to_animationsFragment, null);
                return false;
            case 11:
                HomeFragment homeFragment10 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment10, "this$0");
                NavController findNavController5 = NavHostFragment.findNavController(homeFragment10);
                Intrinsics.checkExpressionValueIsNotNull(findNavController5, "NavHostFragment.findNavController(this)");
                findNavController5.navigate(R.id.action_homeFragment_to_gesturesFragment, null);
                return false;
            case 12:
                HomeFragment homeFragment11 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment11, "this$0");
                NavController findNavController6 = NavHostFragment.findNavController(homeFragment11);
                Intrinsics.checkExpressionValueIsNotNull(findNavController6, "NavHostFragment.findNavController(this)");
                findNavController6.navigate(R.id.action_homeFragment_to_gridFragment, null);
                return false;
            case 13:
                HomeFragment homeFragment12 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment12, "this$0");
                NavController findNavController7 = NavHostFragment.findNavController(homeFragment12);
                Intrinsics.checkExpressionValueIsNotNull(findNavController7, "NavHostFragment.findNavController(this)");
                findNavController7.navigate(R.id.action_homeFragment_to_interfaceFragment, null);
                return false;
            case 14:
                HomeFragment homeFragment13 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment13, "this$0");
                NavController findNavController8 = NavHostFragment.findNavController(homeFragment13);
                Intrinsics.checkExpressionValueIsNotNull(findNavController8, "NavHostFragment.findNavController(this)");
                findNavController8.navigate(R.id.action_homeFragment_to_widgetFragment, null);
                return false;
            case 15:
                HomeFragment homeFragment14 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment14, "this$0");
                NavController findNavController9 = NavHostFragment.findNavController(homeFragment14);
                Intrinsics.checkExpressionValueIsNotNull(findNavController9, "NavHostFragment.findNavController(this)");
                findNavController9.navigate(R.id.action_homeFragment_to_colorFragment, null);
                return false;
            default:
                HomeFragment homeFragment15 = this.fragment;
                Intrinsics.checkNotNullParameter(homeFragment15, "this$0");
                NavController findNavController10 = NavHostFragment.findNavController(homeFragment15);
                Intrinsics.checkExpressionValueIsNotNull(findNavController10, "NavHostFragment.findNavController(this)");
                findNavController10.navigate(R.id.action_homeFragment_to_iconographyFragment, null);
                return false;
        }
    }

    /**
     * Receives the Uri chosen in the directory picker; null means nothing was picked, and then
     * nothing changes.
     */
    @Override
    public void onResult(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (uri != null) {
            // A persistable read and write grant keeps access across restarts and makes this URI
            // appear in getPersistedUriPermissions, which the backup case searches.
            homeFragment.requireContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            LauncherPrefs prefs = App.Companion.getPrefs();
            // The path, not the full URI, is stored because the backup case matches on path alone.
            String encodedPath = uri.getPath();
            SharedPreferences sharedPreferences = prefs.prefs;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Intrinsics.checkNotNullExpressionValue(edit, "editor");
            edit.putString("backup_dir", encodedPath);
            // commit writes synchronously, so the directory is saved before the backup screen
            // opens.
            edit.commit();

            // Opens the backup screen now that a directory is available.
            BackupResetActivity.start(homeFragment.requireActivity());
        }
    }
}
