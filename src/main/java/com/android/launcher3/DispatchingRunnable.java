/*
 * Packages many small deferred actions as one Runnable type, so each can be posted to a handler,
 * executor or view and run later. Each constructor stores its argument in target together with a
 * fixed kind number. run() switches on kind, casts target back to the matching type and performs
 * that type's action. The pairing between constructor and case is the only link between the two
 * fields, so a new target type needs both a constructor with an unused kind and a matching case.
 * Some cases hand follow-up work to other Runnables or executors instead of finishing it inline.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.launcher3.dragndrop.DragLayer;
import com.android.launcher3.folder.Folder;
import com.android.launcher3.pageindicators.PageIndicatorDots;
import com.android.launcher3.pageindicators.WorkspacePageIndicator;
import com.android.quickstep.views.LauncherRecentsView;
import com.android.quickstep.views.TaskMenuView;
import com.google.firebase.FirebaseApp;

import java.util.List;

import projekt.launcher.R;
import projekt.launcher.activities.ActionChooserActivity;
import projekt.launcher.activities.backupreset.RestoreActivity;
import projekt.launcher.payments.PaymentsManager;
import projekt.launcher.views.OffsetImageView;

public final class DispatchingRunnable implements Runnable {
  /**
   * Object passed to the constructor; run() casts it to the type that kind implies, so it must
   * always match the constructor that set kind.
   */
  public final Object target;

  /**
   * Selects the branch in run(); the constructors assign each value from 0 through 26 exactly
   * once, one per target type.
   */
  public final int kind;

  public DispatchingRunnable(EditText editText) {
    this.target = editText;
    this.kind = 25;
  }

  public DispatchingRunnable(DeleteDropTarget deleteDropTarget) {
    this.target = deleteDropTarget;
    this.kind = 0;
  }

  public DispatchingRunnable(DropTargetBar dropTargetBar) {
    this.target = dropTargetBar;
    this.kind = 1;
  }

  public DispatchingRunnable(IconHolder iconHolder) {
    this.target = iconHolder;
    this.kind = 9;
  }

  public DispatchingRunnable(TaskDataHolder taskDataHolder) {
    this.target = taskDataHolder;
    this.kind = 15;
  }

  public DispatchingRunnable(LauncherAppTransitionManagerImpl launcherAppTransitionManagerImpl) {
    this.target = launcherAppTransitionManagerImpl;
    this.kind = 6;
  }

  public DispatchingRunnable(AppListHolder appListHolder) {
    this.target = appListHolder;
    this.kind = 17;
  }

  public DispatchingRunnable(AnimationRunner animationRunner) {
    this.target = animationRunner;
    this.kind = 4;
  }

  public DispatchingRunnable(AnimatorHost animatorHost) {
    this.target = animatorHost;
    this.kind = 5;
  }

  public DispatchingRunnable(PagedView pagedView) {
    this.target = pagedView;
    this.kind = 8;
  }

  public DispatchingRunnable(IconUpdateHost iconUpdateHost) {
    this.target = iconUpdateHost;
    this.kind = 2;
  }

  public DispatchingRunnable(WidgetRefresher widgetRefresher) {
    this.target = widgetRefresher;
    this.kind = 14;
  }

  public DispatchingRunnable(DragLayer dragLayer) {
    this.target = dragLayer;
    this.kind = 3;
  }

  public DispatchingRunnable(Folder folder) {
    this.target = folder;
    this.kind = 10;
  }

  public DispatchingRunnable(IconPackHolder.ActivityHolder activityHolder) {
    this.target = activityHolder;
    this.kind = 24;
  }

  public DispatchingRunnable(IdGenerator idGenerator) {
    this.target = idGenerator;
    this.kind = 18;
  }

  public DispatchingRunnable(TimedExecutor timedExecutor) {
    this.target = timedExecutor;
    this.kind = 19;
  }

  public DispatchingRunnable(PageIndicatorDots pageIndicatorDots) {
    this.target = pageIndicatorDots;
    this.kind = 11;
  }

  public DispatchingRunnable(WorkspacePageIndicator workspacePageIndicator) {
    this.target = workspacePageIndicator;
    this.kind = 12;
  }

  public DispatchingRunnable(PreviewHost previewHost) {
    this.target = previewHost;
    this.kind = 23;
  }

  public DispatchingRunnable(ListenerHost.Listener listener) {
    this.target = listener;
    this.kind = 7;
  }

  public DispatchingRunnable(LauncherRecentsView launcherRecentsView) {
    this.target = launcherRecentsView;
    this.kind = 13;
  }

  public DispatchingRunnable(TaskMenuView taskMenuView) {
    this.target = taskMenuView;
    this.kind = 16;
  }

  public DispatchingRunnable(ActionChooserActivity actionChooserActivity) {
    this.target = actionChooserActivity;
    this.kind = 20;
  }

  public DispatchingRunnable(RestoreActivity restoreActivity) {
    this.target = restoreActivity;
    this.kind = 21;
  }

  public DispatchingRunnable(PaymentsManager payments) {
    this.target = payments;
    this.kind = 22;
  }

  public DispatchingRunnable(OffsetImageView offsetImageView) {
    this.target = offsetImageView;
    this.kind = 26;
  }

  @Override
  public final void run() {
    // kind alone chooses the branch, and the cast inside each case assumes target came from the
    // constructor that set that kind.
    switch (kind) {
      case 0: {
        ButtonDropTarget target = (DeleteDropTarget) this.target;
        ModelWriter modelWriter = target.dragTarget.modelWriter;
        // Runs the deletions that were held back for a possible undo.
        modelWriter.preparingToUndo = false;
        // Each queued deletion goes to the writer's executor rather than running here, and the
        // list is cleared afterwards so a later run of this action does not submit the same
        // deletions again.
        for (Runnable runnable : modelWriter.deleteRunnables) {
          modelWriter.executor.execute(runnable);
        }
        modelWriter.deleteRunnables.clear();
        break;
      }
      case 1:
        VisibilityHelper.updateVisibility((DropTargetBar) target);
        break;
      case 2:
        // Decrements first, then tests, so a count of 1 reaches 0 and triggers the idle
        // notification; counts already at or below zero also notify.
        if (--((IconUpdateHost) target).pendingCount <= 0) {
          ListenerHost.notifyIdle(10);
        }
        break;
      case 3:
        ((DragLayer) target).runDeferredUpdate();
        break;
      case 4:
        AnimationRunner.runPending((AnimationRunner) target);
        break;
      case 5:
        ((AnimatorHost) target).setRunning(false);
        break;
      case 6:
        ((LauncherAppTransitionManagerImpl) target).resetState();
        break;
      case 7:
        ((ListenerHost.Listener) target).invoke();
        break;
      case 8: {
        PagedView pagedView = (PagedView) target;
        pagedView.resetScroll();
        pagedView.setReady(true);
        break;
      }
      case 9: {
        IconHolder iconHolder = (IconHolder) target;
        DragSession dragSession = iconHolder.dragSession;
        // Without a drag session there is nothing to reset; otherwise the controller state is set
        // to 0 and the drag listener is removed from the session's view.
        if (dragSession != null) {
          dragSession.controller.setState(0);
          iconHolder.dragSession.view.setOnDragListener(null);
        }
        break;
      }
      case 10:
        ((Folder) target).onCloseComplete();
        break;
      case 11:
        ((PageIndicatorDots) target).animateToPosition(0.0F);
        break;
      case 12:
        ((WorkspacePageIndicator) target).setLineAlpha(0);
        break;
      case 13:
        ((LauncherRecentsView) target).resetTaskVisuals();
        break;
      case 14:
        ((WidgetRefresher) target).refresh();
        break;
      case 15:
        ((TaskDataHolder) target).update(true, 3);
        break;
      case 16: {
        TaskMenuView taskMenuView = (TaskMenuView) target;
        taskMenuView.setMenuVisible(false);
        taskMenuView.closed = true;
        break;
      }
      case 17: {
        AppListHolder appListHolder = (AppListHolder) target;
        // Each run submits a fresh load task to the worker, so running this twice queues two
        // loads.
        appListHolder.worker.submit(new AppListLoadTask(appListHolder));
        break;
      }
      case 18: {
        IdGenerator generator = (IdGenerator) target;
        InstallationEntry entry;
        // Creates and stores an id under a cross-process lock when none has been generated yet.
        synchronized (IdGenerator.LOCK) {
          FirebaseApp app = generator.app;
          ProcessLock lock = ProcessLock.acquire(app.getApplicationContext(), "generatefid.lock");
          try {
            entry = generator.store.read();
            // Only an entry not yet generated is changed: it gets the id from readOrCreateId and
            // status UNREGISTERED, and the rebuilt entry is written back before the locks are
            // released.
            if (entry.isNotGenerated()) {
              String id = generator.readOrCreateId(entry);
              InstallationStore store = generator.store;
              InstallationEntryImpl.Builder builder = (InstallationEntryImpl.Builder) entry.toBuilder();
              builder.id = id;
              builder.setStatus(InstallationStore.Status.UNREGISTERED);
              entry = builder.build();
              store.write(entry);
            }
          } finally {
            if (lock != null) {
              lock.release();
            }
          }
        }
        // Runs outside both locks with whichever entry was read or written, then hands further
        // work to the generator's executor.
        generator.onEntryUpdated(entry);
        generator.executor.execute(new BooleanDispatchingRunnable(generator, false));
        break;
      }
      case 19: {
        TimedExecutor pool = (TimedExecutor) target;
        // Closes connections idle for too long or beyond the idle limit, then waits for the next one to expire.
        while (true) {
          long nanoTime = System.nanoTime();
          long waitNanos;
          cleanup: {
            PooledConnection longestIdleConnection;
            synchronized (pool) {
              long longestIdleNanos = Long.MIN_VALUE;
              longestIdleConnection = null;
              int idleCount = 0;
              int inUseCount = 0;
              for (PooledConnection connection : pool.connections) {
                if (pool.countActiveUses(connection, nanoTime) > 0) {
                  inUseCount++;
                  continue;
                }
                idleCount++;
                long idleNanos = nanoTime - connection.idleAtNanos;
                if (idleNanos > longestIdleNanos) {
                  longestIdleConnection = connection;
                  longestIdleNanos = idleNanos;
                }
              }
              waitNanos = pool.keepAliveNanos;
              // A connection is evicted when it has been idle at least keepAliveNanos or when idle
              // connections exceed maxIdleConnections. Otherwise the wait is the time until the
              // oldest idle connection expires: with a five-minute keep-alive and a connection
              // idle for two minutes, the thread waits three minutes. With no idle but some busy
              // connections it waits a full keep-alive; with none at all it clears cleanupRunning
              // and sets -1 to stop.
              if (longestIdleNanos < waitNanos && idleCount <= pool.maxIdleConnections) {
                if (idleCount > 0) {
                  waitNanos -= longestIdleNanos;
                  break cleanup;
                }
                if (inUseCount > 0) {
                  break cleanup;
                }
                pool.cleanupRunning = false;
                waitNanos = -1L;
                break cleanup;
              }
              // Removal happens under the lock, but the socket is closed after leaving it;
              // waitNanos 0 then makes the loop rescan at once.
              pool.connections.remove(longestIdleConnection);
            }
            StreamUtils.closeQuietly(longestIdleConnection.socket);
            waitNanos = 0L;
          }
          // The only exit from this case; the loop otherwise never ends, so control never falls
          // through to case 20.
          if (waitNanos == -1L) {
            return;
          }
          if (waitNanos > 0L) {
            // Object.wait takes milliseconds plus a nanosecond remainder: 2,500,000 ns becomes 2
            // ms and 500,000 ns. The wait ends early when the pool is notified, and an interrupt
            // just starts the next pass.
            long waitMillis = waitNanos / 1000000L;
            long remainingNanos = waitNanos - 1000000L * waitMillis;
            synchronized (pool) {
              int nanos = (int) remainingNanos;
              try {
                pool.wait(waitMillis, nanos);
              } catch (InterruptedException e) {
              }
            }
          }
        }
      }
      case 20: {
        ActionChooserActivity actionChooserActivity = (ActionChooserActivity) target;
        // The activity list is gathered on the thread running this action, and only the result is
        // posted to the activity's handler.
        List<LauncherActivityInfo> activities = Executors2.getLaunchableActivities(actionChooserActivity);
        actionChooserActivity.handler.post(new SwitchRunnable(actionChooserActivity, activities));
        break;
      }
      case 21: {
        RestoreActivity restoreActivity = (RestoreActivity) target;
        // Queues work on the UI thread, then starts finishing the activity with its exit
        // transition.
        restoreActivity.runOnUiThread(new BooleanDispatchingRunnable(restoreActivity, false));
        restoreActivity.finishAfterTransition();
        break;
      }
      case 22: {
        Activity activity = ((PaymentsManager) target).activity;
        // The manager may have no activity attached, in which case nothing is recreated.
        if (activity != null) {
          activity.recreate();
        }
        break;
      }
      case 23:
        ((PreviewHost) target).updatePreview(1);
        break;
      case 24: {
        IconPackHolder.ActivityHolder activityHolder = (IconPackHolder.ActivityHolder) target;
        try {
          // Opens a search for icon packs; when no installed activity can handle the intent, a
          // short toast is shown instead of the exception escaping.
          Intent intent = IntentUtils.createSearchIntent(activityHolder.owner.context, "icon pack");
          activityHolder.owner.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Context context = activityHolder.owner.context;
          Toast.makeText(context, context.getString(R.string.activity_not_available), Toast.LENGTH_SHORT).show();
        }
        break;
      }
      case 25: {
        EditText editText = (EditText) target;
        InputMethodManager imm = ContextUtils.getSystemService(editText.getContext(), InputMethodManager.class);
        // The service lookup can return null, and the keyboard request is then skipped;
        // SHOW_IMPLICIT makes it a non-forced request.
        if (imm != null) {
          imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        break;
      }
      // Kind 26, set only by the OffsetImageView constructor, has no case label and lands here.
      default:
        OffsetImageView.updateOffset((OffsetImageView) target);
    }
  }
}
