/*
 * Routes clicks to one of sixteen actions with one listener class. Each constructor stores the
 * object it was given in target and a fixed code from 0 to 15 in type. onClick switches on that
 * code and casts target back to the matching class. The actions include running a hotseat gesture,
 * showing dialogs, animating tasks, toggling check boxes and switches, and opening settings.
 * Nothing is shared between branches. Each branch uses only target and the clicked view.
 */
package com.android.launcher3;

import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.android.launcher3.folder.Folder;
import com.android.launcher3.views.BottomUserEducationView;
import com.android.quickstep.views.TaskMenuView;
import com.android.quickstep.views.TaskView;
import com.android.quickstep.views.TaskViewOwner;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.ActionChooserActivity;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.activities.backupreset.RestoreActivity;
import projekt.launcher.fragments.layout.OverviewCustomizationFragment;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick. It must agree with the class of target, or the cast in that
     * branch throws ClassCastException.
     */
    public final int type;
    /**
     * Held as Object. Only the code in type tells which cast is valid.
     */
    public final Object target;

    /**
     * Java picks an overload by the argument's static type, choosing the most specific match. A
     * CheckBox or SwitchCompat, though both are TextViews, therefore gets code 10 or 15, not 14.
     */
    public ClickHandler(Hotseat hotseat) {
        this.type = 0;
        this.target = hotseat;
    }

    public ClickHandler(Folder folder) {
        this.type = 1;
        this.target = folder;
    }

    public ClickHandler(BottomUserEducationView view) {
        this.type = 2;
        this.target = view;
    }

    public ClickHandler(TaskViewOwner owner) {
        this.type = 3;
        this.target = owner;
    }

    public ClickHandler(TaskMenuView view) {
        this.type = 4;
        this.target = view;
    }

    public ClickHandler(TaskView view) {
        this.type = 5;
        this.target = view;
    }

    public ClickHandler(ProjektLauncher launcher) {
        this.type = 6;
        this.target = launcher;
    }

    public ClickHandler(ActionChooserActivity activity) {
        this.type = 7;
        this.target = activity;
    }

    public ClickHandler(RestoreActivity activity) {
        this.type = 8;
        this.target = activity;
    }

    public ClickHandler(OverviewCustomizationFragment fragment) {
        this.type = 9;
        this.target = fragment;
    }

    public ClickHandler(CheckBox checkBox) {
        this.type = 10;
        this.target = checkBox;
    }

    public ClickHandler(DrawerFolderFragment fragment) {
        this.type = 11;
        this.target = fragment;
    }

    public ClickHandler(DrawerTabFragment fragment) {
        this.type = 12;
        this.target = fragment;
    }

    public ClickHandler(AppContextHolder holder) {
        this.type = 13;
        this.target = holder;
    }

    public ClickHandler(TextView textView) {
        this.type = 14;
        this.target = textView;
    }

    /**
     * No case matches 15, so this code is served by the default branch.
     */
    public ClickHandler(SwitchCompat switchCompat) {
        this.type = 15;
        this.target = switchCompat;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                final Hotseat hotseat = (Hotseat) target;
                // This local hides the type field inside this case only.
                final GestureType type = GestureType.DEFAULT_TYPE;

                // The haptic feedback, the logged event and the gesture all run only when the
                // context holder does not block the default gesture.
                if (!hotseat.contextHolder.isGestureBlocked(type)) {
                    // FLAG_IGNORE_VIEW_SETTING makes the vibration play even if the workspace has
                    // haptic feedback turned off.
                    hotseat.contextHolder.workspace.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    hotseat.contextHolder.getUserEventDispatcher().logEvent(0, 1);
                    hotseat.contextHolder.gestureController.handleGesture(type);
                }
                break;
            }

            case 1: {
                final Folder folder = (Folder) target;
                folder.folderDialog.show();
                break;
            }

            case 2: {
                final BottomUserEducationView educationView = (BottomUserEducationView) target;
                educationView.setExpanded(true);
                break;
            }

            case 3: {
                final TaskViewOwner owner = (TaskViewOwner) target;
                final AnimatorSet set = new AnimatorSet();
                final TaskDataHolder holder = new TaskDataHolder(set);
                // The task count is read once, so the loop covers exactly the tasks present when
                // the click starts. Every animation is added to the one shared AnimatorSet.
                for (int i = 0, size = owner.getTaskCount(); i < size; i++) {
                    owner.animateTask(owner.getChildAt(i), set, 300L);
                }

                // The holder is stored as pending, and the end listener is attached before
                // playAnimation starts the set. This lets the listener see the animation end.
                owner.pendingAnimation = holder;
                holder.listeners.add(new AnimationEndListener(owner, 1));
                owner.playAnimation(holder);
                break;
            }

            case 4: {
                final TaskMenuView view1 = (TaskMenuView) target;
                view1.setVisibleState(true);
                break;
            }

            case 5: {
                final TaskView view1 = (TaskView) target;
                TaskMenuView.dismiss(view1);
                break;
            }

            case 6: {
                final ProjektLauncher launcher = (ProjektLauncher) target;
                // Acts only when the clicked view is fully opaque, so a fading or hidden button
                // does nothing. It also requires the workspace's current default page to differ
                // from the stored one. For example, with 0 stored and 2 current, page 2 is saved.
                // With 2 and 2, nothing happens.
                if (view.getAlpha() == 1.0F
                        && launcher.workspace.getStoredDefaultPage() != launcher.workspace.defaultPage) {
                    launcher.workspace.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    final SharedPreferences.Editor editor = App.Companion.getPrefs().edit();

                    // apply writes the change in the background. The stored page now matches the
                    // current one, so another click does nothing until the default page changes
                    // again.
                    editor.putInt("default_page_id", launcher.workspace.defaultPage);
                    editor.apply();
                    // Reloads the button icon from the launcher's resources after the new page is
                    // saved.
                    launcher.getDefaultPageButton().setImageDrawable(ContextUtils.DrawableLoader.getDrawable(launcher, R.drawable.ic_default_page_button));
                }
                break;
            }

            case 7: {
                final ActionChooserActivity activity = (ActionChooserActivity) target;
                activity.finish();
                break;
            }

            case 8: {
                final RestoreActivity activity = (RestoreActivity) target;
                // Unlike case 7, which calls finish, this runs any exit transition before the
                // activity closes.
                activity.finishAfterTransition();
                break;
            }

            case 9: {
                final OverviewCustomizationFragment fragment = (OverviewCustomizationFragment) target;
                // ActionAdapter is an inner class, so it is built through this fragment instance
                // and is tied to it.
                final OverviewCustomizationFragment.ActionAdapter adapter = fragment.new ActionAdapter();
                final View dialogView = fragment.getLayoutInflater().inflate(R.layout.select_custom_action_dialog, null, false);
                final Spinner spinner = dialogView.findViewById(R.id.spinner);

                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new OnActionSelectedListener(fragment));

                final AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireContext());

                // The inflated view is set directly on the builder params as the dialog's custom
                // content.
                builder.params.mView = dialogView;
                builder.setTitle(R.string.add_action);
                builder.setPositiveButton(android.R.string.ok, new OpenSettingsClickListener(fragment));
                // Cases 9, 11 and 12 each pass a different DismissListeners member for cancel.
                builder.setNegativeButton(android.R.string.cancel, DismissListeners.NULL_LISTENER);
                builder.show();
                break;
            }

            case 10: {
                final CheckBox checkBox = (CheckBox) target;
                // A disabled check box, or one that is invisible or gone, keeps its state when
                // clicked.
                if (checkBox.isEnabled() && checkBox.getVisibility() == View.VISIBLE) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
                break;
            }

            case 11: {
                final DrawerFolderFragment fragment = (DrawerFolderFragment) target;
                final View dialogView = fragment.getLayoutInflater().inflate(R.layout.create_new_folder_dialog, null, false);
                final EditText dialogEdit = dialogView.findViewById(R.id.edit);
                final AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireContext());

                builder.params.mView = dialogView;
                builder.setTitle(R.string.pages_drawer_folder_add);
                builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(fragment, dialogEdit));
                builder.setNegativeButton(android.R.string.cancel, DismissListeners.INSTANCE);

                // The dialog is created and shown before getButton is called. AlertDialog builds
                // its buttons during show, so getButton can return null before then.
                final AlertDialog dialog = builder.create();

                dialog.show();
                // The OK button starts disabled. FolderNameWatcher receives the dialog, which
                // gives it the means to change the button as the text changes.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                dialogEdit.addTextChangedListener(new FolderNameWatcher(fragment, dialog));
                break;
            }

            case 12: {
                final DrawerTabFragment fragment = (DrawerTabFragment) target;
                final ChooserBinding dialogBinding = ChooserBinding.inflate(
                        fragment.getLayoutInflater(), null, false);
                final AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireContext());

                // The binding's root view is cast to ScrollView before being used as the dialog
                // content.
                builder.params.mView = (ScrollView) dialogBinding.rootView;
                builder.setTitle(R.string.pages_drawer_tabs_add);
                builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(fragment, dialogBinding));
                builder.setNegativeButton(android.R.string.cancel, DismissListeners.NULL_LISTENER_TABS);

                final AlertDialog dialog = builder.create();

                dialog.show();
                // The same pattern as the folder dialog. OK starts disabled, and TabNameWatcher
                // gets the dialog to change the button as the name is typed.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                ((EditText) dialogBinding.edit).addTextChangedListener(new TabNameWatcher(dialog));

                final EditText edit = (EditText) dialogBinding.edit;
                // The runnable is posted only when the field actually takes focus. Posting makes
                // it run on a later pass of the view's message queue, after the dialog is laid
                // out.
                if (edit.requestFocus()) {
                    edit.post(new DispatchingRunnable(edit));
                }
                break;
            }

            case 13: {
                final AppContextHolder launcher = (AppContextHolder) target;

                // Close open floating views before leaving
                AbstractFloatingView.closeOpenViews(launcher, true, 1023);
                // Runs after the floating views are closed and before settings is started, so the
                // launcher is left in a plain state.
                launcher.finishAutoCancelActionMode();

                // The clicked view's context is used for the intent and for startActivity, not the
                // holder.
                final Intent intent = new Intent(view.getContext(), SettingsActivity.class);
                // NEW_TASK lets a non-activity context start the activity. RESET_TASK_IF_NEEDED
                // lets an existing settings task be reset when it is brought forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // This extra is what asks SettingsActivity to open its widgets fragment.
                intent.putExtra("launch_widgets_fragment", true);

                view.getContext().startActivity(intent);
                break;
            }

            case 14: {
                final TextView textView = (TextView) target;
                // Clearing the error is delegated to LauncherUtils with the stored TextView.
                LauncherUtils.clearError(textView);
                break;
            }

            // Serves code 15, and any other code outside 0 to 14, by casting target to
            // SwitchCompat. toggle flips the switch's checked state.
            default: {
                final SwitchCompat compat = (SwitchCompat) target;
                compat.toggle();
                break;
            }
        }
    }
}
