/*
 * One listener class serves dialog clicks for several screens. Each constructor fixes a kind
 * number from 0 to 6 and stores two objects. onClick switches on kind, casts target and argument
 * back to the types that constructor took, and runs that screen's action. The clicked position i
 * is read as a list index in kinds 1, 2 and 6 and ignored elsewhere. Kinds 3 and 4 dismiss the
 * dialog themselves. Kind 6 has no case label of its own and is handled by the default branch.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.os.UserHandle;
import android.widget.EditText;

import java.util.HashSet;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.ActionChooserActivity;
import projekt.launcher.activities.backupreset.BackupResetActivity;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;
import projekt.launcher.fragments.theming.IconographyFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * Dialog click listener shared by several screens; {@code kind} selects which action runs.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Set once by whichever constructor ran, so it always matches the types stored in target and
     * argument. The casts in onClick rely on that pairing.
     */
    public final int kind;
    /**
     * Holds the constructor's first argument and argument holds its second; onClick recovers their
     * types from kind.
     */
    public final Object target;
    public final Object argument;

    /**
     * Kind 0 removes every item of package str belonging to the current user from both the model
     * and the workspace.
     */
    public DialogClickHandler(AppContextHolder cp, String str) {
        this.kind = 0;
        this.target = cp;
        this.argument = str;
    }

    /**
     * Kind 1 turns the clicked app into a custom-app action and hands it back to the chooser
     * activity.
     */
    public DialogClickHandler(AppListAdapter adapter, ActionChooserActivity actionChooserActivity) {
        this.kind = 1;
        this.target = adapter;
        this.argument = actionChooserActivity;
    }

    /**
     * Kind 2 records the chosen import source package, then wipes the launcher database and resets
     * launcher state.
     */
    public DialogClickHandler(List list, BackupResetActivity backupResetActivity) {
        this.kind = 2;
        this.target = list;
        this.argument = backupResetActivity;
    }

    /**
     * Kind 3 creates a drawer folder titled with the dialog's text field.
     */
    public DialogClickHandler(DrawerFolderFragment drawerFolderFragment, EditText editText) {
        this.kind = 3;
        this.target = drawerFolderFragment;
        this.argument = editText;
    }

    /**
     * Kind 4 creates a new drawer tab titled with the binding's edit field and appends it after
     * the existing tabs.
     */
    public DialogClickHandler(DrawerTabFragment drawerTabFragment, ChooserBinding chooserBinding) {
        this.kind = 4;
        this.target = drawerTabFragment;
        this.argument = chooserBinding;
    }

    /**
     * Kind 5 deletes a drawer tab and moves any folders that pointed at it back to tab id -1.
     */
    public DialogClickHandler(DrawerTabFragment drawerTabFragment, DrawerFolderInfo drawerFolderInfo) {
        this.kind = 5;
        this.target = drawerTabFragment;
        this.argument = drawerFolderInfo;
    }

    /**
     * Kind 6 applies the clicked icon pack and refreshes the fragment's summary text.
     */
    public DialogClickHandler(IconographyFragment.IconPackAdapter iconPackAdapter, IconographyFragment iconographyFragment) {
        this.kind = 6;
        this.target = iconPackAdapter;
        this.argument = iconographyFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                Workspace workspace = ((AppContextHolder) this.target).workspace;
                String str = (String) this.argument;
                // Only the calling process's user handle is matched, so the same package under
                // another profile is left alone.
                UserHandle userHandle = android.os.Process.myUserHandle();
                HashSet<String> packages = new HashSet<>(1);
                packages.add(str);
                ItemMatcher matcher = new PackageUserMatcher(packages, userHandle);
                ItemDeleter area = workspace.launcher.itemDeleter;
                // The same matcher is used twice: once to pick items from the model writer's id
                // map for the deleter's queue, then to strip the matching views from the
                // workspace.
                HashSet<ItemInfo> items = matcher.filterItems(area.modelWriter.itemsById);
                area.enqueue(new SwitchRunnable(area, items));
                workspace.removeItemsByMatcher(matcher);
                return;
            }
            case 1: {
                AppListAdapter appListAdapter = (AppListAdapter) this.target;
                ActionChooserActivity actionChooserActivity = (ActionChooserActivity) this.argument;
                int ignored = ActionChooserActivity.INIT_TRIGGER;
                Intrinsics.checkNotNullParameter(appListAdapter, "$adapter");
                Intrinsics.checkNotNullParameter(actionChooserActivity, "this$0");
                // i is the clicked row and indexes appListAdapter.activities. A null entry, or one
                // without application info, ends the click with no action.
                LauncherActivityInfo launcherActivityInfo = appListAdapter.activities.get(i);
                final ApplicationInfo applicationInfo = launcherActivityInfo == null ? null : launcherActivityInfo.getApplicationInfo();
                if (applicationInfo == null) {
                    return;
                }
                String str = applicationInfo.packageName;
                final Context context;
                try {
                    // NameNotFoundException is checked, so it is passed through sneakyThrow
                    // unchanged; this lets context count as assigned after the try.
                    context = actionChooserActivity.createPackageContext(str, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    throw sneakyThrow(e);
                }
                // The action is an intent to this launcher's START_ACTION with action=custom_app
                // and the chosen package as extras.
                final Intent setPackage = new Intent("projekt.launcher.action.START_ACTION").setPackage("projekt.launcher");
                setPackage.putExtra("action", "custom_app").putExtra("package", str);
                Intrinsics.checkNotNullExpressionValue(setPackage, "Intent(ACTION)\n         \u2026A_PACKAGE, launchPackage)");
                String string = actionChooserActivity.getString(R.string.gesture_action_custom_app_dynamic, applicationInfo.loadLabel(actionChooserActivity.getPackageManager()));
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gestu\u2026oadLabel(packageManager))");
                // The icon id belongs to the chosen package's resources, so it is resolved against
                // that package's context rather than the activity's.
                final Intent.ShortcutIconResource shortcutIconResource = Intent.ShortcutIconResource.fromContext(context, applicationInfo.icon);
                Intrinsics.checkNotNullExpressionValue(shortcutIconResource, "fromContext(packageContext, appInfo.icon)");
                actionChooserActivity.deliverAction(setPackage, string, shortcutIconResource);
                return;
            }
            case 2: {
                List list = (List) this.target;
                BackupResetActivity backupResetActivity = (BackupResetActivity) this.argument;
                int ignored = BackupResetActivity.INIT_TRIGGER;
                Intrinsics.checkNotNullParameter(backupResetActivity, "this$0");
                // i selects the source package name from list.
                String str = (String) list.get(i);
                boolean ignoredFlag = LauncherPrefs.INIT_TRIGGER;
                SharedPreferences sharedPreferences = backupResetActivity.getSharedPreferences("projekt.launcher.device.prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDevicePrefs(this)");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putString("data_import_src_pkg", str);
                // commit writes synchronously, so the key is stored before the database is cleared
                // and state reset below.
                editor.commit();
                IconPackHost iconPackHost = IconPackHost.getInstance();
                // With no IconPackHost instance, the preference is saved but nothing is cleared or
                // reset.
                if (iconPackHost == null) {
                    return;
                }
                LauncherProvider provider = iconPackHost.provider;
                // Clearing holds the provider's monitor, so it can't interleave with other code
                // synchronized on the same provider.
                synchronized (provider) {
                    LauncherProvider.DatabaseHelper dbHelper = provider.helper;
                    dbHelper.clearDatabase(dbHelper.getWritableDatabase());
                }
                Executors2.resetLauncherState();
                return;
            }
            case 3: {
                DrawerFolderFragment drawerFolderFragment = (DrawerFolderFragment) this.target;
                EditText editText = (EditText) this.argument;
                int ignored = DrawerFolderFragment.DEFAULT_TAB_ID;
                DrawerFolderInfo drawerFolderInfo = new DrawerFolderInfo();
                // Nothing checks the text, so an empty field yields a folder with an empty title.
                drawerFolderInfo.setTitle(editText.getText().toString());
                // The folder is added to the in-memory list, saved, and then the adapter and
                // folder list are refreshed before the dialog closes.
                drawerFolderFragment.folders.add(drawerFolderInfo);
                drawerFolderFragment.saveFolder(drawerFolderInfo);
                drawerFolderFragment.folderAdapter.notifyDataSetChanged();
                drawerFolderFragment.reloadFolders();
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                DrawerTabFragment drawerTabFragment = (DrawerTabFragment) this.target;
                ChooserBinding chooserBinding = (ChooserBinding) this.argument;
                int ignored = DrawerTabFragment.INIT_TRIGGER;
                Intrinsics.checkNotNullParameter(drawerTabFragment, "this$0");
                Intrinsics.checkNotNullParameter(chooserBinding, "$dialogBinding");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                DrawerFolderInfo drawerFolderInfo = new DrawerFolderInfo();
                drawerFolderInfo.setTitle(((EditText) chooserBinding.edit).getText().toString());
                boolean ignoredFlag = LauncherPrefs.INIT_TRIGGER;
                // Tab ids come from a counter in prefs, taken as 100 when absent: the first tab
                // gets 101, the next 102. apply stores the new value asynchronously.
                int tabId = App.getPrefs().prefs.getInt("last_drawer_tab_id", 100) + 1;
                App.getPrefs().prefs.edit().putInt("last_drawer_tab_id", tabId).apply();
                drawerFolderInfo.tabId = tabId;
                // The position equals the current tab count, which places the new tab last.
                drawerFolderInfo.position = drawerTabFragment.getTabs().size();
                DrawerFolderInfo[] array = new DrawerFolderInfo[]{drawerFolderInfo};
                drawerTabFragment.getTabs().addItems(array);
                drawerTabFragment.refreshTabs();
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                DrawerTabFragment drawerTabFragment = (DrawerTabFragment) this.target;
                DrawerFolderInfo drawerFolderInfo = (DrawerFolderInfo) this.argument;
                Intrinsics.checkNotNullParameter(drawerTabFragment, "this$0");
                Intrinsics.checkNotNullParameter(drawerFolderInfo, "$item");
                Intrinsics.checkNotNullParameter(dialogInterface, "$noName_0");
                int ignored = DrawerTabFragment.INIT_TRIGGER;
                drawerTabFragment.getTabs().remove(drawerFolderInfo);
                drawerTabFragment.refreshTabs();
                HashSet hashSet = new HashSet();
                // -1 stays valid alongside every id still listed in LauncherPrefs.getDrawerTabs(),
                // so folders already on it are never counted as changed.
                hashSet.add(-1);
                for (DrawerFolderInfo tab : LauncherPrefs.getDrawerTabs()) {
                    hashSet.add(tab.tabId);
                }
                List<DrawerFolderInfo> list = LauncherPrefs.getDrawerFolders();
                boolean changed = false;
                // Folders whose tab no longer exists fall back to the default tab.
                for (DrawerFolderInfo drawerFolderInfo2 : list) {
                    if (hashSet.contains(drawerFolderInfo2.tabIdForFolder)) continue;
                    drawerFolderInfo2.tabIdForFolder = -1;
                    changed = true;
                }
                // The folder list is reserialized and saved only when at least one folder was
                // reassigned.
                if (!changed) return;
                String string = Executors2.getInstance().serialize(list);
                App.getPrefs().setDrawerFolders(string);
                return;
            }
            default: {
                IconographyFragment.IconPackAdapter iconPackAdapter = (IconographyFragment.IconPackAdapter) this.target;
                IconographyFragment iconographyFragment = (IconographyFragment) this.argument;
                int ignored = IconographyFragment.INIT_TRIGGER;
                Intrinsics.checkNotNullParameter(iconPackAdapter, "$adapter");
                Intrinsics.checkNotNullParameter(iconographyFragment, "this$0");
                // i indexes iconPackAdapter.items, and the clicked pack's package name becomes the
                // icon pack.
                String string = iconPackAdapter.items.get(i).packageName;
                Intrinsics.checkNotNullExpressionValue(string, "supportedPackages[position].packageName");
                iconographyFragment.initialIconPack.setIconPack(string, false);
                iconographyFragment.updateIconPackSummary();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
