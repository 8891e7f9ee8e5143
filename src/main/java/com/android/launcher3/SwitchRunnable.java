/*
 * Bundles many small deferred actions into one Runnable type. Each constructor stores a target
 * object, an argument and a numeric task id, and run switches on that id to cast both objects back
 * to their real types and perform the matching action. The actions cover icon binding, finishing a
 * drop, animations, background deletion, notification popups, job completion, provider wiring,
 * event dispatch, settings dialogs and preference indexing, touch gestures and app-info sheet
 * buttons. The instances share no state with each other; the only state they change lives in the
 * targets and in the settings activity's static preference id map.
 */
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.notification.NotificationFooterLayout;
import com.android.launcher3.notification.NotificationPanel;
import com.android.launcher3.popup.PopupContainerWithArrow;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.ActionChooserActivity;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.advanced.DebuggingFragment;
import projekt.launcher.fragments.advanced.IntegrationsFragment;
import projekt.launcher.fragments.behaviour.AnimationsFragment;
import projekt.launcher.fragments.behaviour.GesturesFragment;
import projekt.launcher.fragments.layout.GridFragment;
import projekt.launcher.fragments.layout.InterfaceFragment;
import projekt.launcher.fragments.layout.WidgetFragment;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDesktopFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDrawerFragment;
import projekt.launcher.fragments.layout.pages.InterfaceRecentsFragment;
import projekt.launcher.fragments.layout.widgets.Qsb;
import projekt.launcher.fragments.layout.widgets.Smartspace;
import projekt.launcher.fragments.theming.ColorFragment;
import projekt.launcher.fragments.theming.IconographyFragment;
import projekt.launcher.fragments.theming.IconDockFragment;
import projekt.launcher.fragments.theming.IconDrawerFragment;
import projekt.launcher.fragments.theming.IconFolderFragment;
import projekt.launcher.fragments.theming.IconWorkspaceFragment;
import projekt.launcher.fragments.theming.TypographyFragment;
import projekt.launcher.views.AppInfoBottomSheet;
import projekt.launcher.views.qsb.AllAppsQsbLayout;

/**
 * Runnable that performs one of several deferred actions; the constructor used selects the action.
 */
public final class SwitchRunnable implements Runnable {
  /**
   * Both are stored as Object and the constructor fixes their real types, so each cast in run
   * matches what was stored for that task id.
   */
  public final Object target, argument;
  /**
   * Ranges from 0 to 21, one value per constructor; run has a case for 0 through 20, and 21 falls
   * to the default branch.
   */
  public final int taskId;

  /**
   * Task 0 sets the bitmap on the holder's image view when the runnable runs, which lets the
   * bitmap be produced in one place and applied later, for example on another thread's queue.
   */
  public SwitchRunnable(final IconHolder holder,
                        final Bitmap bitmap) {
    taskId = 0;
    target = holder;
    argument = bitmap;
  }

  /**
   * Task 1 finishes a drop on a button target; the drag object carries what was dropped.
   */
  public SwitchRunnable(final ButtonDropTarget buttonDropTarget,
                        final DragState.DragObject info) {
    taskId = 1;
    target = buttonDropTarget;
    argument = info;
  }

  /**
   * Task 2 starts every animator in the collection at the same moment through the given set.
   */
  public SwitchRunnable(final AnimatorSet animatorSet,
                        final Collection<Animator> list) {
    taskId = 2;
    target = animatorSet;
    argument = list;
  }

  /**
   * Task 3 runs two runnables back to back, end listener first.
   */
  public SwitchRunnable(final Runnable endListener,
                        final Runnable next) {
    taskId = 3;
    target = endListener;
    argument = next;
  }

  /**
   * Tasks 4 and 5 share ItemDeleter as target and are told apart only by the argument type: any
   * Iterable selects task 4, a FolderInfo selects task 5.
   */
  public SwitchRunnable(final ItemDeleter itemDeleter,
                        final Iterable deleteAppItems) {
    taskId = 4;
    target = itemDeleter;
    argument = deleteAppItems;
  }

  public SwitchRunnable(final ItemDeleter itemDeleter,
                        final FolderInfo folderInfo) {
    taskId = 5;
    target = itemDeleter;
    argument = folderInfo;
  }

  /**
   * Task 6 fills a popup's notification panel from a list whose first item becomes the main entry.
   */
  public SwitchRunnable(final PopupContainerWithArrow popupContainerWithArrow,
                        final List<NotificationItem> notifications) {
    taskId = 6;
    target = popupContainerWithArrow;
    argument = notifications;
  }

  public SwitchRunnable(final Launcher launcher,
                        final ItemInfo info) {
    taskId = 7;
    target = launcher;
    argument = info;
  }

  /**
   * Task 8 reports a scheduled job as finished.
   */
  public SwitchRunnable(final JobInfoSchedulerService infoSchedulerService,
                        final JobParameters params) {
    taskId = 8;
    target = infoSchedulerService;
    argument = params;
  }

  /**
   * Tasks 9 and 10 both take a Provider but differ in target: a DelegateProvider hands the
   * provider to a waiting callback, a Holder collects it.
   */
  public SwitchRunnable(final DelegateProvider delegate, final Provider factory) {
    taskId = 9;
    target = delegate;
    argument = factory;
  }

  public SwitchRunnable(final Holder holder, final Provider factory) {
    taskId = 10;
    target = holder;
    argument = factory;
  }

  /**
   * Task 11 uses only the entry's key, which must be an EventKey; the entry's value is ignored.
   */
  public SwitchRunnable(final Map.Entry entry,
                        final EventHandler handler) {
    taskId = 11;
    target = entry;
    argument = handler;
  }

  public SwitchRunnable(final ActionChooserActivity actionChooserActivity,
                        final List resolveInfos) {
    taskId = 12;
    target = actionChooserActivity;
    argument = resolveInfos;
  }

  /**
   * Task 13 records which settings screen each preference of the given fragment belongs to.
   */
  public SwitchRunnable(final SettingsActivity settingsActivity,
                        final Fragment fragment) {
    taskId = 13;
    target = settingsActivity;
    argument = fragment;
  }

  public SwitchRunnable(final Smartspace smartspace,
                        final ProgressDialog backgroundProgressDialog) {
    taskId = 14;
    target = smartspace;
    argument = backgroundProgressDialog;
  }

  /**
   * Task 15 only sets the preference summary to the given text.
   */
  public SwitchRunnable(final Preference preference, final String workingActivityName) {
    taskId = 15;
    target = preference;
    argument = workingActivityName;
  }

  public SwitchRunnable(final ContentLayout contentLayout, final Workspace workspace) {
    taskId = 16;
    target = contentLayout;
    argument = workspace;
  }

  /**
   * Tasks 17 and 18 both take a touch point and differ only by listener type, which decides which
   * pair of gesture preferences is read.
   */
  public SwitchRunnable(final TouchHandler.GestureListener gestureListener,
                        final PointF touchPoint) {
    taskId = 17;
    target = gestureListener;
    argument = touchPoint;
  }

  public SwitchRunnable(final TouchHandler.DoubleTapListener doubleTapListener,
                        final PointF touchPoint) {
    taskId = 18;
    target = doubleTapListener;
    argument = touchPoint;
  }

  /**
   * Tasks 19 and 20 both act on the app-info sheet: a String package name selects the store-page
   * action, an ItemInfo selects the app-details action.
   */
  public SwitchRunnable(final AppInfoBottomSheet appInfoBottomSheet,
                        final String packageName) {
    taskId = 19;
    target = appInfoBottomSheet;
    argument = packageName;
  }

  public SwitchRunnable(final AppInfoBottomSheet appInfoBottomSheet,
                        final ItemInfo itemInfo) {
    taskId = 20;
    target = appInfoBottomSheet;
    argument = itemInfo;
  }

  /**
   * Task 21 forwards a click to the search layout; run reaches it through the default branch.
   */
  public SwitchRunnable(final AllAppsQsbLayout allAppsQsbLayout, final View view) {
    taskId = 21;
    target = allAppsQsbLayout;
    argument = view;
  }

  @Override
  public final void run() {
    switch (taskId) {
      case 0: {
        final IconHolder holder = (IconHolder) target;
        final Bitmap bitmap = (Bitmap) argument;
        holder.imageView.setImageBitmap(bitmap);
        return;
      }
      case 1: {
        final ButtonDropTarget buttonDropTarget = (ButtonDropTarget) target;
        final DragState.DragObject info = (DragState.DragObject) argument;
        buttonDropTarget.onDrop(info);
        // The drop is handled first, while the drag is still active, and only then is the drag
        // cancelled and the target's gesture state reset to its default type, so the target stops
        // treating later touches as part of this drag.
        buttonDropTarget.dragHandler.cancelDrag();
        buttonDropTarget.dragTarget.state.setState(GestureType.DEFAULT_TYPE);
        return;
      }
      case 2: {
        final AnimatorSet animatorSet = (AnimatorSet) target;
        final Collection<Animator> list = (Collection<Animator>) argument;
        // playTogether schedules every animator in the collection to start at once; start must
        // follow, because playTogether alone does not start the set.
        animatorSet.playTogether(list);
        animatorSet.start();
        return;
      }
      case 3: {
        final Runnable runnable = (Runnable) target;
        final Runnable runnable2 = (Runnable) argument;
        // The two runnables run in order on the same thread; if the first throws, the second does
        // not run.
        runnable.run();
        runnable2.run();
        return;
      }
      case 4: {
        final ItemDeleter itemDeleter = (ItemDeleter) target;
        final Iterable iterable = (Iterable) argument;
        // The callback is an inner-class instance bound to this ItemDeleter, so it can reach the
        // deleter's state when the deletion reports back.
        final ItemDeleter.DeleteCallback callback = itemDeleter.new DeleteCallback();
        // The deletion runs on the deleter's executor, not on the calling thread, so run returns
        // before any item is removed.
        itemDeleter.executor.execute(new DispatchTask(itemDeleter, iterable, callback));
        return;
      }
      case 5: {
        final ItemDeleter itemDeleter = (ItemDeleter) target;
        final FolderInfo folderInfo = (FolderInfo) argument;
        final ItemDeleter.DeleteCallback callback = itemDeleter.new DeleteCallback();
        itemDeleter.executor.execute(new DispatchTask(itemDeleter, folderInfo, callback));
        return;
      }
      case 6: {
        final PopupContainerWithArrow popupContainerWithArrow = (PopupContainerWithArrow) target;
        final List<NotificationItem> list2 = (List<NotificationItem>) argument;
        final NotificationPanel panel = popupContainerWithArrow.panel;
        // An empty list leaves the panel and footer untouched, including the overflow ellipsis.
        if (!list2.isEmpty()) {
          // Only the first notification is bound to the panel's main view; the loop below starts
          // at index 1 for that reason.
          panel.binder.bind(list2.get(0), false);
          // With empty footer lists and eight notifications, items 1 to 5 fill the visible list,
          // items 6 and 7 go to overflow, and the ellipsis below becomes visible; items already in
          // the footer lists count toward the limit.
          for (int i = 1; i < list2.size(); ++i) {
            final NotificationFooterLayout footer = panel.footer;
            final NotificationItem item = list2.get(i);
            // The footer shows at most five icons; the rest go to the overflow list.
            (footer.notifications.size() < 5 ? footer.notifications : footer.overflowNotifications).add(item);
          }
          final NotificationFooterLayout footer = panel.footer;
          // The icon row is cleared before it is rebuilt from the visible list, so icons already
          // shown are not added twice.
          footer.iconRow.removeAllViews();
          for (int j = 0; j < footer.notifications.size(); ++j) {
            footer.addNotificationIcon(footer.notifications.get(j));
          }
          footer.overflowEllipsis.setVisibility(footer.overflowNotifications.isEmpty() ? View.GONE : View.VISIBLE);
        }
        return;
      }
      case 7: {
        final Launcher launcher = (Launcher) target;
        // The key is derived from the item, and the lookup it drives runs later as a task posted
        // on the launcher's notification handler, not inside this call.
        final NotificationKey key = NotificationKey.fromItem((ItemInfo) argument);
        final NotificationHandler notificationHandler = launcher.notificationHandler;
        notificationHandler.post(new NotificationKeyTask(notificationHandler, key));
        return;
      }
      case 8: {
        final JobService service = (JobInfoSchedulerService) target;
        final JobParameters params = (JobParameters) argument;
        // Passing false tells the job scheduler the job is done and needs no reschedule.
        service.jobFinished(params, false);
        return;
      }
      case 9: {
        final DelegateProvider delegateProvider = (DelegateProvider) target;
        final Provider existing = (Provider) argument;
        // This check runs before the lock is taken; a second call on a provider that already left
        // the uninitialized state throws instead of replacing the value.
        if (delegateProvider.state != DelegateState.UNINITIALIZED) {
          throw new IllegalStateException("provide() can be called only once.");
        }
        final DeferredValue.ResultCallback factory;
        // The stored callback is taken and cleared, and the state switched to the given provider,
        // all under the provider's lock, so any code that locks the same object sees either the
        // old pair or the new one, never a mix.
        synchronized (delegateProvider) {
          factory = delegateProvider.factory;
          delegateProvider.factory = null;
          delegateProvider.state = existing;
        }
        // The callback is invoked after the lock is released, so code it runs does not execute
        // while the provider is locked.
        factory.accept(existing);
        return;
      }
      case 10: {
        final Holder holder = (Holder) target;
        final Provider value = (Provider) argument;
        synchronized (holder) {
          // A null state means the holder is not yet set up: the provider itself is queued in the
          // set. Otherwise the provider is resolved with get right away and its value added to the
          // state.
          if (holder.state == null) {
            holder.set.add(value);
          }
          else {
            holder.state.add(value.get());
          }
        }
        return;
      }
      case 11: {
        final Map.Entry entry = (Map.Entry) target;
        final EventHandler eventHandler = (EventHandler) argument;
        final EventKey eventKey = (EventKey) entry.getKey();
        eventKey.dispatch(eventHandler);
        return;
      }
      case 12: {
        final ActionChooserActivity activity = (ActionChooserActivity) target;
        final List apps = (List) argument;
        // A destroyed activity can no longer show dialogs, so the result is dropped and the
        // progress dialog is left as it is.
        if (activity.isDestroyed()) {
          return;
        }
        else {
          final ProgressDialog progressDialog = activity.progressDialog;
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          // The adapter gets no preference key, and the click handler gets both the adapter and
          // the activity, so a tap can act on the chosen app.
          final AppListAdapter arrayAdapter = new AppListAdapter(activity, apps, null, false);
          final AlertDialog.Builder builder = new AlertDialogBuilder(activity).setAdapter(arrayAdapter, new DialogClickHandler(arrayAdapter, activity));
          // Not cancelable, so the user must pick an app to leave the chooser.
          builder.setCancelable(false);
          builder.show();
          return;
        }
      }
      case 13: {
        final SettingsActivity settingsActivity = (SettingsActivity) target;
        final Fragment fragment = (Fragment) argument;
        // Fragments that are not preference fragments are ignored. Only preferences inside
        // top-level PreferenceCategory entries are indexed; other top-level preferences and groups
        // nested deeper are skipped.
        if (fragment instanceof PreferenceFragmentCompat) {
          final PreferenceGroup preferenceScreen = ((PreferenceFragmentCompat) fragment).getPreferenceScreen();
          final int preferenceCount = preferenceScreen.getPreferenceCount();
          for (int j = 0; j < preferenceCount; ++j) {
            final Preference preference = PreferenceUtils.getPreference(preferenceScreen, j);
            if (preference instanceof PreferenceCategory) {
              final PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
              for (int preferenceCount2 = preferenceGroup.getPreferenceCount(), k = 0; k < preferenceCount2; ++k) {
                final Preference preference2 = PreferenceUtils.getPreference(preferenceGroup, k);
                final LinkedHashMap<Preference, Integer> preferenceIds = SettingsActivity.preferenceIds;
                // Preferences already in the map keep their first screen id, so running this again
                // for the same fragment changes nothing.
                if (!preferenceIds.containsKey(preference2)) {
                  final int n;
                  // The first matching class wins, so the order of these checks decides the id
                  // when a fragment matches more than one type.
                  if (fragment instanceof DebuggingFragment) {
                    n = R.id.debuggingFragment;
                  } else if (fragment instanceof IntegrationsFragment) {
                    n = R.id.integrationsFragment;
                  } else if (fragment instanceof AnimationsFragment) {
                    n = R.id.animationsFragment;
                  } else if (fragment instanceof GesturesFragment) {
                    n = R.id.gesturesFragment;
                  } else if (fragment instanceof GridFragment) {
                    n = R.id.gridFragment;
                  } else if (fragment instanceof InterfaceFragment) {
                    n = R.id.interfaceFragment;
                  } else if (fragment instanceof WidgetFragment) {
                    n = R.id.widgetFragment;
                  } else if (fragment instanceof DrawerFolderFragment.DrawerFolderSettingsFragment) {
                    n = R.id.drawerFolderFragment;
                  } else if (fragment instanceof DrawerTabFragment.MathUtils) {
                    n = R.id.drawerTabFragment;
                  } else if (fragment instanceof InterfaceDockFragment) {
                    n = R.id.interfaceDockFragment;
                  } else if (fragment instanceof InterfaceDrawerFragment) {
                    n = R.id.interfaceDrawerFragment;
                  } else if (fragment instanceof InterfaceRecentsFragment) {
                    n = R.id.interfaceRecentsFragment;
                  } else if (fragment instanceof TypographyFragment) {
                    n = R.id.typographyFragment;
                  } else if (fragment instanceof InterfaceDesktopFragment) {
                    n = R.id.interfaceDesktopFragment;
                  } else if (fragment instanceof ColorFragment) {
                    n = R.id.colorFragment;
                  } else if (fragment instanceof IconographyFragment) {
                    n = R.id.iconographyFragment;
                  } else if (fragment instanceof IconWorkspaceFragment) {
                    n = R.id.iconWorkspaceFragment;
                  } else if (fragment instanceof IconDockFragment) {
                    n = R.id.iconDockFragment;
                  } else if (fragment instanceof IconDrawerFragment) {
                    n = R.id.iconDrawerFragment;
                  } else if (fragment instanceof IconFolderFragment) {
                    n = R.id.iconFolderFragment;
                  } else if (fragment instanceof Qsb) {
                    n = R.id.qsb;
                  } else {
                    // An unknown fragment type throws only when at least one unindexed preference
                    // is found; a fragment whose categories are empty or already indexed passes
                    // without error.
                    if (!(fragment instanceof Smartspace)) {
                      throw new IllegalArgumentException("Unexpected fragment " + fragment);
                    }
                    n = R.id.smartspace;
                  }
                  preferenceIds.put(preference2, n);
                }
              }
            }
          }
        }
        return;
      }
      case 14: {
        final Smartspace smartspace = (Smartspace) target;
        final ProgressDialog backgroundDialog = (ProgressDialog) argument;
        final Preference calendarToLaunchPref = smartspace.getCalendarPreference();
        final Context context = smartspace.getContext();
        final AlertDialog.Builder builder = new AlertDialogBuilder(context);
        // The adapter lists the activities currently held by the smartspace fragment and is keyed
        // to the calendar app preference, which the click listener updates along with the calendar
        // preference fetched above.
        final List value = (List) smartspace.activityInfos.getValue();
        final AppListAdapter arrayAdapter2 = new AppListAdapter(context, value, "pref_calendar_app", true);
        builder.setAdapter(arrayAdapter2, new SettingsClickListener(arrayAdapter2, smartspace, calendarToLaunchPref)).show();
        // The progress dialog is dismissed only after the chooser is shown.
        backgroundDialog.dismiss();
        return;
      }
      case 15: {
        final Preference preference = (Preference) target;
        final String workingName = (String) argument;
        preference.setSummary(workingName);
        return;
      }
      case 16: {
        final View view = (ContentLayout) target;
        final Workspace workspace = (Workspace) argument;
        // Hiding the layout and clearing the workspace flag happen together, so the workspace's
        // record of whether its contents are shown matches the view.
        view.setVisibility(View.GONE);
        workspace.contentsShown = false;
        return;
      }
      case 17: {
        final TouchHandler.GestureListener gestureListener = (TouchHandler.GestureListener) target;
        final PointF touchPoint = (PointF) argument;
        final Launcher launcher = gestureListener.touchHandler.holder;
        // Action and package come from the double-tap preferences and default to empty strings
        // when unset; the touch point is passed along with them to the gesture launcher.
        GestureLauncher.launch$default(GestureLauncher.INSTANCE, launcher, App.Companion.getPrefs().prefs.getString("pref_double_tap_action", ""), App.Companion.getPrefs().prefs.getString("pref_double_tap_package", ""), false, touchPoint, false, 40);
        return;
      }
      case 18: {
        final TouchHandler.DoubleTapListener doubleTapListener = (TouchHandler.DoubleTapListener) target;
        final PointF touchPoint = (PointF) argument;
        final Launcher launcher = doubleTapListener.touchHandler.holder;
        // Same call as the single-finger case, but it reads the two-finger double-tap preferences.
        GestureLauncher.launch$default(GestureLauncher.INSTANCE, launcher, App.Companion.getPrefs().prefs.getString("pref_two_finger_double_tap_action", ""), App.Companion.getPrefs().prefs.getString("pref_two_finger_double_tap_package", ""), false, touchPoint, false, 40);
        return;
      }
      case 19: {
        final AppInfoBottomSheet sheet = (AppInfoBottomSheet) target;
        final String packageName = (String) argument;
        final Context context4 = sheet.getContext();
        final Context context5 = sheet.getContext();
        context5.getPackageManager();
        LauncherAppsCompat.getInstance(context5);
        try {
          // The view intent is built from the package name, and the new-task flag lets it start
          // from the sheet's context, which need not be an activity.
          context4.startActivity(new Intent().setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
        }
        // The sheet is dismissed whether or not an activity could handle the intent.
        sheet.dismiss(true);
        return;
      }
      case 20: {
        final AppInfoBottomSheet sheet = (AppInfoBottomSheet) target;
        final ItemInfo itemInfo = (ItemInfo) argument;
        final Context context6 = sheet.getContext();
        context6.getPackageManager();
        final LauncherAppsCompat instance2 = LauncherAppsCompat.getInstance(context6);
        // Items that can build their own intent are started directly, without looking up a
        // component.
        if (itemInfo instanceof IntentItemInfo) {
          context6.startActivity(((IntentItemInfo) itemInfo).createIntent(context6));
        }
        else {
          ComponentName componentName;
          // The component is taken from whichever item type matches; an item of any other type
          // gets null, and then no details screen opens, but the sheet is still dismissed.
          if (itemInfo instanceof ComponentItem) {
            componentName = ((ComponentItem) itemInfo).componentName;
          }
          else if (itemInfo instanceof ShortcutInfo) {
            componentName = itemInfo.getTargetComponent();
          }
          else if (itemInfo instanceof ContainerInfo) {
            componentName = ((ContainerInfo) itemInfo).componentName;
          }
          else if (itemInfo instanceof ItemChange) {
            componentName = ((ItemChange) itemInfo).componentName;
          }
          else {
            componentName = null;
          }
          if (componentName != null) {
            try {
              // Opens the system details screen for the component under the item's user profile.
              instance2.showAppDetailsForProfile(componentName, itemInfo.user, null, null);
            }
            catch (SecurityException | ActivityNotFoundException ex) {
              // A failure to open the details screen is shown as a short toast and logged, and run
              // continues to dismiss the sheet.
              Toast.makeText(context6, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
              Log.e("PackageManagerHelper", "Unable to launch settings", ex);
            }
          }
        }
        sheet.dismiss(true);
        return;
      }
      default: {
        // Only task 21 reaches here, since every other constructor sets an id that has its own
        // case.
        final AllAppsQsbLayout allAppsQsbLayout = (AllAppsQsbLayout) target;
        final View view2 = (View) argument;
        allAppsQsbLayout.onClick(view2);
      }
    }
  }
}
