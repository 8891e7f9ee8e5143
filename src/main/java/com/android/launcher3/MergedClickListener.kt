/*
 * Serves thirteen different click actions from one View.OnClickListener, covering the recents task
 * view, settings navigation and search, backup and restore, app info and folder editing. Each
 * secondary constructor fixes an integer kind and stores two untyped references, target and
 * argument. onClick switches on kind and casts those references back to the types that constructor
 * accepted. The casts are only valid for that pairing, which is why the primary constructor is
 * private. Kind 12, which only the Snackbar constructor sets, is handled by the else branch.
 */
package com.android.launcher3

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.android.quickstep.TaskSystemShortcut
import com.android.quickstep.TaskUtils
import com.android.quickstep.views.TaskView
import projekt.launcher.ProjektLauncher
import projekt.launcher.R
import projekt.launcher.activities.ActionChooserActivity
import projekt.launcher.activities.SettingsActivity
import projekt.launcher.activities.backupreset.BackupFileTask
import projekt.launcher.activities.backupreset.BackupResetActivity
import projekt.launcher.activities.backupreset.RestoreActivity
import projekt.launcher.fragments.SearchFragment
import projekt.launcher.views.AppInfoBottomSheet
import projekt.launcher.views.EditBottomSheet

// Shared click listener; kind selects which of the actions in onClick runs.
class MergedClickListener private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : View.OnClickListener {
    /**
     * The clicked view v is used only by kinds 0, 5 and 11, and kind 11 needs it to be an
     * ImageView or its cast throws.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                TaskSystemShortcut.KillTask.onKillTaskClick(
                    target as TaskView, argument as ViewHost, v
                )
            }

            1 -> run {
                val taskView = target as TaskView
                val context = argument as Context
                // run is inline, so this return leaves onClick itself: a TaskView without a task
                // is neither marked dismissing nor reported.
                val task = taskView.task ?: return
                taskView.setDismissing(true)
                val component = TaskUtils.getLaunchComponentKeyForTask(task.key)
                // The position sent is the view's index among the recycler's children, which
                // ViewGroup.indexOfChild gives as -1 if the view is not a child.
                BaseActivity.fromContext(context).userEventDispatcher.onEvent(
                    0,
                    0,
                    taskView.recyclerView.indexOfChild(taskView),
                    component
                )
            }

            2 -> run {
                val adapter = target as ActionChooserActivity.ActionAdapter
                val holder = argument as ActionChooserActivity.ActionAdapter.ViewHolder
                // The position is read from the holder at click time rather than at bind time, so
                // the value looked up is the one currently shown in that row.
                adapter.callback(adapter.values[holder.adapterPosition])
            }

            3 -> run {
                val activity = target as SettingsActivity
                val navHostFragment = argument as NavHostFragment

                // isFirstLoad is shared state and is cleared before loading starts, so later
                // clicks skip straight to navigation even if loading throws below.
                if (ProjektLauncher.isFirstLoad) {
                    ProjektLauncher.isFirstLoad = false
                    // Instantiates every settings fragment once and adds it without a container
                    try {
                        val handler = Handler(Looper.getMainLooper())
                        // One Bundle instance becomes the arguments of every fragment created in
                        // the loop.
                        val args = Bundle().apply {
                            putBoolean("key_preference_load_start", true)
                        }
                        for (fragmentClass in SettingsActivity.fragmentClasses) {
                            (fragmentClass.newInstance() as Fragment).also { fragment ->
                                val tag = fragment.javaClass.name
                                fragment.arguments = args
                                val fm = activity.supportFragmentManager
                                fm.beginTransaction()
                                    .add(fragment, tag)
                                    .commit()
                                // The SwitchRunnable is posted to the main looper, so it runs only
                                // after this onClick call has returned.
                                handler.post(SwitchRunnable(activity, fragment))
                            }
                        }
                    } catch (e: InstantiationException) {
                        // Only these two reflection failures are caught. When one occurs, the
                        // remaining classes in the loop are not added, but navigation below still
                        // runs.
                        Log.e("SettingsActivity", "failed to load fragment", e)
                    } catch (e: IllegalAccessException) {
                        Log.e("SettingsActivity", "failed to load fragment", e)
                    }
                }
                // Navigating to the search fragment and clearing the loading state happen on every
                // click, not only the first.
                navHostFragment.navController
                    .navigate(R.id.searchFragment, null)
                activity.setLoading(false)
            }

            4 -> run {
                val activity = target as BackupResetActivity
                val homePackages = argument as List<*>
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.backup_import_dialog_title)
                val adapter = HomePackagesAdapter(activity, homePackages)
                val listener = DialogClickHandler(homePackages, activity)
                // The adapter and the click handler are written straight into the builder's
                // params, and both receive the same homePackages list, so a clicked row and its
                // handler refer to one list.
                val params = builder.params
                params.mAdapter = adapter
                params.mOnClickListener = listener
                builder.show()
            }

            5 -> run {
                val activity = target as BackupResetActivity
                val dialog = argument as BackupInfo
                val scope = ScopeProvider.scopeOf(activity)
                // Kinds 5 and 6 differ only in the task handed to launchDefault, and only kind 5
                // passes the clicked view into its task.
                CoroutineLaunch.launchDefault(
                    scope, BackgroundDispatcher.instance, 0,
                    BackupFileTask(v, activity, dialog, null), 2, null
                )
            }

            6 -> run {
                val activity = target as RestoreActivity
                val zipFile = argument as BackupInfo
                val scope = ScopeProvider.scopeOf(activity)
                CoroutineLaunch.launchDefault(
                    scope, BackgroundDispatcher.instance, 0,
                    RestoreTask(activity, zipFile, null), 2, null
                )
            }

            7 -> run {
                val fragment = target as BaseAppChooserFragment
                val source = argument as AppSource
                // Only entries that are LauncherActivityInfo reach the fragment; other entries are
                // dropped, and an empty list is still delivered.
                fragment.onAppsLoaded(source.apps().filterIsInstance<LauncherActivityInfo>())
            }

            8 -> run {
                val resultAdapter = target as SearchFragment.ResultAdapter
                val id = argument as Int
                NavHostFragment.findNavController(resultAdapter.fragment).apply {
                    // Pop back to the home fragment before navigating
                    popBackStack(R.id.homeFragment, false)
                    navigate(id, null)
                }
                val activity = resultAdapter.fragment.requireActivity() as SettingsActivity
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                val currentFocus = activity.currentFocus ?: View(activity)
                inputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }

            9 -> run {
                val sheet = target as AppInfoBottomSheet
                val packageName = argument as String?
                val intent = Intent(Intent.ACTION_DELETE)
                // ACTION_DELETE with a package URI requests the system uninstall screen; a null
                // packageName yields the text "package:null".
                intent.data = Uri.parse("package:$packageName")
                sheet.context.startActivity(intent)
                // The sheet is dismissed after the uninstall activity has been started.
                sheet.dismiss(true)
            }

            10 -> run {
                val sheet = target as AppInfoBottomSheet
                val info = argument as ItemInfo
                // targetComponent must be non-null or !! throws, and the loaded info is delivered
                // to a SwitchRunnable built from this sheet and item.
                sheet.loader.loadAppInfo(info.targetComponent!!, SwitchRunnable(sheet, info))
            }

            11 -> run {
                val sheet = target as EditBottomSheet
                val folder = argument as FolderInfo
                val popupWindow = sheet.anchor.createPopup(
                    v as ImageView, folder, ComponentName("folder", ""), false
                )
                // The result is stored even when it is null, so a reference to an earlier popup is
                // replaced.
                sheet.popupWindow = popupWindow
                // A null popup means none could be created, and the user is shown a short toast
                // instead.
                if (popupWindow != null) {
                    popupWindow.show()
                } else {
                    val context = sheet.activity
                    Toast.makeText(
                        context,
                        context.getString(R.string.icon_pack_missing),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> run {
                val action = target as Runnable?
                val snackbar = argument as Snackbar
                // The action runs before the snackbar is touched, and the callback is cleared so
                // it is no longer attached when dismiss runs.
                action?.run()
                snackbar.callback = null
                snackbar.dismiss(true)
            }
        }
    }

    /**
     * Kind 12 has no branch of its own in onClick, so any kind above 11 takes this snackbar path.
     */
    constructor(action: Runnable?, snackbar: Snackbar) : this(12, action, snackbar)
    constructor(installer: ActionChooserActivity.ActionAdapter, holder: ActionChooserActivity.ActionAdapter.ViewHolder)
            : this(2, installer, holder)

    constructor(resultAdapter: SearchFragment.ResultAdapter, id: Int?) : this(8, resultAdapter, id)

    constructor(appChooserFragment: BaseAppChooserFragment, appSource: AppSource)
            : this(7, appChooserFragment, appSource)

    constructor(activity: BackupResetActivity, info: BackupInfo) : this(5, activity, info)

    constructor(activity: RestoreActivity, zipFile: BackupInfo) : this(6, activity, zipFile)

    constructor(activity: BackupResetActivity, zipFiles: List<*>) : this(4, activity, zipFiles)

    constructor(activity: SettingsActivity, fragment: NavHostFragment) : this(3, activity, fragment)

    constructor(taskView: TaskView, context: Context) : this(1, taskView, context)

    /**
     * This and the previous constructor both take a TaskView, and the static type of the second
     * argument at the call site chooses kind 0 or kind 1.
     */
    constructor(taskView: TaskView, viewHost: ViewHost) : this(0, taskView, viewHost)

    constructor(sheet: AppInfoBottomSheet, packageName: String?) : this(9, sheet, packageName)

    constructor(sheet: AppInfoBottomSheet, item: ItemInfo) : this(10, sheet, item)

    constructor(sheet: EditBottomSheet, info: FolderInfo) : this(11, sheet, info)
}
