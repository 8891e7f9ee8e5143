/*
 * Tests the targets that DispatchingRunnable drives, plus PaymentsManager's billing-state check.
 * Each DispatchingRunnable test builds its target, runs it one or more times and checks the state
 * left behind. Where the target posts work, the main looper is idled before the checks.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import projekt.launcher.activities.backupreset.RestoreActivity;
import projekt.launcher.payments.PaymentsManager;

/** The kinds of DispatchingRunnable that the app drives now. */
@RunWith(RobolectricTestRunner.class)
public class DispatchingRunnableTest {

    /**
     * Counts recreate calls instead of recreating, so repeated requests can be told apart.
     */
    public static class PurchaseActivity extends Activity {
        int recreated;

        @Override
        public void recreate() {
            recreated++;
        }
    }

    @Test
    public void aChangedBillingStateRecreatesThePurchasingActivityOnce() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        PaymentsManager payments = new PaymentsManager(activity);
        payments.activity = activity;
        payments.setBillingState(1);
        // The same state set twice leads to one recreate, and only once the main looper has run.
        payments.setBillingState(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.recreated);
    }

    @Test
    public void restoreTurnsItsButtonOffAndFinishes() {
        Intent intent = new Intent().setData(Uri.parse("content://docs/tree/backups"));
        RestoreActivity restore = Robolectric.buildActivity(RestoreActivity.class, intent).setup().get();
        // The restore job disables the button and finishes the activity; both happen only after
        // the main looper idles.
        new DispatchingRunnable(restore).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(restore.binding.button.isEnabled());
        assertTrue(restore.isFinishing());
    }

    @Test
    public void heldDeletionsRunOnceWhenTheUndoTimeEnds() {
        List<Runnable> ran = new ArrayList<>();
        DeleteDropTarget target = new DeleteDropTarget(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void onDrop(DragState.DragObject info) {
            }
        };
        target.dragTarget = new Launcher();
        ModelWriter writer = target.dragTarget.modelWriter;
        // The writer's executor runs inline, so any deletions happen inside run.
        writer.executor = Runnable::run;
        writer.preparingToUndo = true;
        writer.deleteRunnables.add(() -> ran.add(null));
        writer.deleteRunnables.add(() -> ran.add(null));
        new DispatchingRunnable(target).run();
        // A second run finds nothing left to do: the two held deletions run once each, and the
        // undo flag is cleared.
        new DispatchingRunnable(target).run();
        assertFalse(writer.preparingToUndo);
        assertEquals(2, ran.size());
    }

    @Test
    public void poolClosesExpiredAndSurplusIdleConnectionsThenStops() {
        TimedExecutor pool = new TimedExecutor(0, 5, TimeUnit.MINUTES);
        PooledConnection expired = new PooledConnection(new Socket());
        // This connection has been idle 6 minutes, past the 5-minute limit.
        expired.idleAtNanos = System.nanoTime() - TimeUnit.MINUTES.toNanos(6);
        PooledConnection surplus = new PooledConnection(new Socket());
        // This one is freshly idle, yet it is still closed when the first argument is 0.
        surplus.idleAtNanos = System.nanoTime();
        pool.connections.add(expired);
        pool.connections.add(surplus);
        pool.cleanupRunning = true;
        // One run closes both sockets, empties the pool and clears cleanupRunning.
        new DispatchingRunnable(pool).run();
        assertTrue(pool.connections.isEmpty());
        assertTrue(expired.socket.isClosed() && surplus.socket.isClosed());
        assertFalse(pool.cleanupRunning);
    }

    @Test
    public void anInstallationIdIsMadeOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        InstallationStore store = new InstallationStore(context);
        List<Runnable> followUps = new ArrayList<>();
        IdGenerator generator = new IdGenerator(new FirebaseApp(context), store, followUps::add);
        new DispatchingRunnable(generator).run();
        String id = store.read().getId();
        // The new id is 22 characters long and is stored as UNREGISTERED.
        assertEquals(22, id.length());
        assertEquals(InstallationStore.Status.UNREGISTERED, store.read().getStatus());
        assertEquals(id, generator.cachedId);
        new DispatchingRunnable(generator).run();
        // A second run reuses the stored id instead of making a new one.
        assertEquals(id, store.read().getId());
        // Each run queues one follow-up, whether it made the id or found it.
        assertEquals(2, followUps.size());
    }
}
