/*
 * Routes long clicks from three kinds of owner through one listener. Each constructor stores a
 * kind code (0, 1 or 2) and the object it came from, and onLongClick switches on that code and
 * casts target back to the matching type. A task view opens its task menu. The settings activity
 * opens its system app-details page. The hotseat view opens the launcher's options popup at the
 * last touch point, but only when the launcher allows it.
 */
package com.android.launcher3;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.android.launcher3.views.OptionsPopupView;
import com.android.quickstep.views.TaskMenuView;
import com.android.quickstep.views.TaskView;

import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.views.HotseatPagedView;

public final class LongClickDispatcher implements View.OnLongClickListener {
    /**
     * Selects the branch in onLongClick and is fixed by whichever constructor ran: 0 for a
     * TaskView, 1 for a SettingsActivity, 2 for a HotseatPagedView.
     */
    public final int kind;
    /**
     * Cast back in onLongClick to the type that kind names, so the two fields must always be set
     * as a pair.
     */
    public final Object target;

    public LongClickDispatcher(TaskView view) {
        this.kind = 0;
        this.target = view;
    }

    public LongClickDispatcher(SettingsActivity settingsActivity) {
        this.kind = 1;
        this.target = settingsActivity;
    }

    public LongClickDispatcher(HotseatPagedView hotseatPagedView) {
        this.kind = 2;
        this.target = hotseatPagedView;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View it) {
        switch (this.kind) {
            case 0:
                TaskView taskView = (TaskView) this.target;
                // Keeps ancestor views from intercepting the rest of this touch gesture; the
                // result of showForTask then becomes the consumed flag.
                taskView.requestDisallowInterceptTouchEvent(true);
                return TaskMenuView.showForTask(taskView);
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // Open the system's app details screen for this package
                Intent data = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").addCategory("android.intent.category.DEFAULT").setData(Uri.parse(Intrinsics.stringPlus("package:", settingsActivity.getPackageName())));
                settingsActivity.startActivity(data);
                // Reports the long click as not consumed even though the details screen was
                // started.
                return false;
            default:
                // Reached for kind 2 and also for any other value of kind.
                HotseatPagedView hotseatView = (HotseatPagedView) this.target;
                boolean workspaceLocked = hotseatView.launcher.isWorkspaceLocked();
                boolean workspaceLoading = hotseatView.launcher.isWorkspaceLoading();
                // The options popup opens only when the workspace is neither locked nor loading
                // and the launcher is in the GestureType.DEFAULT_TYPE state. Otherwise the long click is
                // left unconsumed.
                if (!workspaceLocked && !workspaceLoading && hotseatView.launcher.isInState(GestureType.DEFAULT_TYPE)) {
                    hotseatView.launcher.workspace.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    hotseatView.launcher.getUserEventDispatcher().logActionOnContainer(1, 0, 2, hotseatView.pageIndex);
                    NotificationRefresher notificationRefresher = hotseatView.launcher;
                    // The popup is placed at the coordinates the launcher's touchController
                    // recorded last.
                    PointF touchPoint = notificationRefresher.touchController.lastTouchPoint;
                    OptionsPopupView.showDefaultOptions(notificationRefresher, touchPoint.x, touchPoint.y);
                    return true;
                }
                return false;
        }
    }
}
