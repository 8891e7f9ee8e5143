/*
 * Routes a dialog button click to one of thirteen owning screens or objects. Each constructor
 * stores a fixed kind number (0 to 12) and the owner in target. onClick switches on kind, casts
 * target back to the type that constructor took, and runs that owner's action. The actions include
 * opening the store page, opening the app-details settings screen, wiping preferences, resetting
 * launcher data, or editing a list. The two fields are final and set only by the constructors, so
 * one listener keeps the same action for every click.
 */
package com.android.launcher3;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Objects;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.activities.backupreset.BackupResetActivity;
import projekt.launcher.fragments.HomeFragment;
import projekt.launcher.fragments.advanced.DebuggingFragment;
import projekt.launcher.fragments.advanced.IntegrationsFragment;
import projekt.launcher.fragments.layout.InterfaceFragment;
import projekt.launcher.fragments.layout.OverviewCustomizationFragment;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDrawerFragment;
import projekt.launcher.fragments.layout.pages.InterfaceRecentsFragment.SettingsOpener;
import projekt.launcher.preferences.NotificationServicePreference;

/**
 * The which-button index passed to onClick is ignored, so the same action runs whichever button
 * this listener is attached to.
 */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects both the cast and the action in onClick, and each constructor sets a distinct value
     * from 0 to 12. A new owner needs an unused number and its own case above default, because
     * default casts to NotificationServicePreference.
     */
    public final int kind;
    /**
     * Held as Object and cast back only inside onClick. The cast is correct only because each
     * constructor pairs its parameter type with its own kind value.
     */
    public final Object target;

    public OpenSettingsClickListener(SettingsActivity settingsActivity) {
        kind = 0;
        target = settingsActivity;
    }

    public OpenSettingsClickListener(BackupResetActivity backupResetActivity) {
        kind = 1;
        target = backupResetActivity;
    }

    public OpenSettingsClickListener(HomeFragment homeFragment) {
        kind = 2;
        target = homeFragment;
    }

    public OpenSettingsClickListener(IconPackHost iconPackHost) {
        kind = 3;
        target = iconPackHost;
    }

    public OpenSettingsClickListener(DebuggingFragment debuggingFragment) {
        kind = 4;
        target = debuggingFragment;
    }

    public OpenSettingsClickListener(IntegrationsFragment integrationsFragment) {
        kind = 5;
        target = integrationsFragment;
    }

    public OpenSettingsClickListener(InterfaceFragment interfaceFragment) {
        kind = 6;
        target = interfaceFragment;
    }

    public OpenSettingsClickListener(OverviewCustomizationFragment overviewCustomizationFragment) {
        kind = 7;
        target = overviewCustomizationFragment;
    }

    public OpenSettingsClickListener(DrawerFolderFragment.FolderAdapter folderAdapter) {
        kind = 8;
        target = folderAdapter;
    }

    public OpenSettingsClickListener(InterfaceDockFragment interfaceDockFragment) {
        kind = 9;
        target = interfaceDockFragment;
    }

    public OpenSettingsClickListener(InterfaceDrawerFragment interfaceDrawerFragment) {
        kind = 10;
        target = interfaceDrawerFragment;
    }

    public OpenSettingsClickListener(SettingsOpener settingsOpener) {
        kind = 11;
        target = settingsOpener;
    }

    public OpenSettingsClickListener(NotificationServicePreference notificationServicePreference) {
        kind = 12;
        target = notificationServicePreference;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // kind is fixed at construction, so each instance always takes the same branch.
        switch (kind) {
            case 0: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intrinsics.checkParameterIsNotNull(settingsActivity, "this$0");
                Intrinsics.checkParameterIsNotNull(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", settingsActivity.getPackageName()))));
                return;
            }
            case 1: {
                BackupResetActivity backupResetActivity = (BackupResetActivity) target;
                Intrinsics.checkParameterIsNotNull(backupResetActivity, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts with a null fragment yields package:<name>, the data form the
                // app-details settings action takes. Unlike case 0, this branch does not dismiss
                // the dialog itself.
                intent.setData(Uri.fromParts("package", backupResetActivity.getPackageName(), null));
                backupResetActivity.startActivity(intent);
                return;
            }
            case 2: {
                HomeFragment homeFragment = (HomeFragment) target;
                Intrinsics.checkParameterIsNotNull(homeFragment, "this$0");
                // Calls launch on the fragment's loader with two null arguments; this button does
                // nothing else.
                homeFragment.loader.launch(null, null);
                return;
            }
            case 3: {
                IconPackHost iconPackHost = (IconPackHost) target;
                LauncherProvider launcherProvider = iconPackHost.provider;
                // The database is cleared while holding the provider's monitor, so it cannot
                // interleave with other code that synchronizes on the same provider.
                // resetLauncherState runs only after the lock is released.
                synchronized (launcherProvider) {
                    launcherProvider.helper.clearDatabase(launcherProvider.helper.getWritableDatabase());
                }
                Executors2.resetLauncherState();
                return;
            }
            case 4: {
                DebuggingFragment debuggingFragment = (DebuggingFragment) target;
                Intrinsics.checkParameterIsNotNull(debuggingFragment, "this$0");
                // Every key in the app's preference store is cleared, then pref_first_start is
                // written back as false so the emptied store still records that first start has
                // passed. commit writes synchronously, so the values are saved before restart()
                // runs.
                SharedPreferences.Editor edit = App.Companion.getPrefs().prefs.edit();
                Intrinsics.checkNotNullExpressionValue(edit, "editor");
                edit.clear();
                edit.putBoolean("pref_first_start", false);
                edit.commit();
                debuggingFragment.restart();
                return;
            }
            case 5: {
                IntegrationsFragment integrationsFragment = (IntegrationsFragment) target;
                Intrinsics.checkParameterIsNotNull(integrationsFragment, "this$0");
                // The page address comes from a string resource, so it can change without code
                // changes.
                integrationsFragment.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(integrationsFragment.getString(R.string.google_companion_dialog_url))));
                return;
            }
            case 6: {
                InterfaceFragment interfaceFragment = (InterfaceFragment) target;
                Intrinsics.checkParameterIsNotNull(interfaceFragment, "this$0");
                // Hands the fragment an InterfaceActionCallback built with the fragment and the
                // constant 2, and leaves the follow-up to performAction.
                interfaceFragment.performAction(new InterfaceActionCallback(interfaceFragment, 2));
                return;
            }
            case 7: {
                OverviewCustomizationFragment overviewCustomizationFragment = (OverviewCustomizationFragment) target;
                // Nothing is added unless a title is pending, but the dialog is dismissed either
                // way. The new entry is "title:index", where index is the list size before the
                // add: a pending title "Apps" with 3 items stores "Apps:3".
                if (overviewCustomizationFragment.pendingTitle != null) {
                    int size = overviewCustomizationFragment.items.size();
                    overviewCustomizationFragment.items.add(overviewCustomizationFragment.pendingTitle + ":" + size);
                    overviewCustomizationFragment.reloadItems();
                    overviewCustomizationFragment.recycler.getAdapter().notifyItemInserted(overviewCustomizationFragment.items.size());
                    // pendingTitle is cleared before save(), so clicking again cannot add the same
                    // title twice.
                    overviewCustomizationFragment.pendingTitle = null;
                    overviewCustomizationFragment.save();
                }
                dialogInterface.dismiss();
                return;
            }
            case 8: {
                DrawerFolderFragment.FolderAdapter folderAdapter = (DrawerFolderFragment.FolderAdapter) target;
                // The fragment's dialogShowing flag is reset before the dialog is dismissed.
                folderAdapter.fragment.dialogShowing = false;
                dialogInterface.dismiss();
                return;
            }
            case 9: {
                InterfaceDockFragment interfaceDockFragment = (InterfaceDockFragment) target;
                Intrinsics.checkParameterIsNotNull(interfaceDockFragment, "this$0");
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Same app-info screen as kind 1, here for the package of the dock fragment's
                // requireContext().
                intent2.setData(Uri.fromParts("package", interfaceDockFragment.requireContext().getPackageName(), null));
                interfaceDockFragment.startActivity(intent2);
                return;
            }
            case 10: {
                InterfaceDrawerFragment interfaceDrawerFragment = (InterfaceDrawerFragment) target;
                Intrinsics.checkParameterIsNotNull(interfaceDrawerFragment, "this$0");
                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // This is the same app-details intent as kind 9, but uses the package of the
                // drawer fragment's context.
                intent3.setData(Uri.fromParts("package", interfaceDrawerFragment.requireContext().getPackageName(), null));
                interfaceDrawerFragment.startActivity(intent3);
                return;
            }
            case 11: {
                SettingsOpener settingsOpener = (SettingsOpener) target;
                // Uses the wrapped val$fragment both to get the package name and to start the
                // activity.
                Objects.requireNonNull(settingsOpener);
                Intent intent4 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent4.setData(Uri.fromParts("package", settingsOpener.val$fragment.requireContext().getPackageName(), null));
                settingsOpener.val$fragment.startActivity(intent4);
                return;
            }
            default: {
                NotificationServicePreference notificationServicePreference = (NotificationServicePreference) target;
                Intrinsics.checkParameterIsNotNull(notificationServicePreference, "this$0");
                // This branch is reached only for kind 12, the one constructor value with no case
                // above.
                notificationServicePreference.openNotificationSettings();
                return;
            }
        }
    }
}
