/*
 * Tests two jobs that DispatchTask runs. ExecutorCallAdapter.AsyncCall hands a delegate call's
 * outcome to a callback through the callback executor, and ItemDeleter removes items both from the
 * ItemsContract table and from a ModelWriter's map. The first test queues the executor's runnables
 * so that it can check delivery waits for them.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** DispatchTask's jobs: a call's outcome handed on on the callback executor (13/14), deletions (6/7). */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    /** A request that answers at once with its outcome. */
    static final class AnsweredCall implements Call<String> {
        /**
         * Either a Response to pass on or a Throwable to fail with.
         */
        final Object outcome;
        boolean canceled;

        AnsweredCall(Object outcome) {
            this.outcome = outcome;
        }

        /**
         * Answers synchronously, so any delay the test sees comes from the adapter's executor.
         */
        @Override
        public void enqueue(TaskCallback<String> callback) {
            if (outcome instanceof Throwable) {
                callback.onFailure(this, (Throwable) outcome);
            } else {
                callback.onResponse(this, (Response<String>) outcome);
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }

    /** Runs the call through the adapter; returns what the callback got, after the executor ran. */
    private static List<Object> outcome(AnsweredCall delegate) {
        // The executor only collects runnables, so the test decides when the callback runs.
        List<Runnable> queued = new ArrayList<>();
        List<Object> got = new ArrayList<>();
        ExecutorCallAdapter.AsyncCall<String> call = new ExecutorCallAdapter.AsyncCall<>(queued::add, delegate);
        call.enqueue(new TaskCallback<String>() {
            @Override
            public void onFailure(Call<String> c, Throwable t) {
                got.add(c);
                got.add(t);
            }

            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                got.add(c);
                got.add(response);
            }
        });
        assertTrue(got.isEmpty());
        queued.forEach(Runnable::run);
        // The callback receives the adapter's call, not the delegate it wraps.
        assertSame(call, got.get(0));
        return got;
    }

    @Test
    public void aCallsOutcomeReachesTheCallbackOnTheCallbackExecutor() {
        Response<String> response = new Response<>(null, "sunny");
        assertSame(response, outcome(new AnsweredCall(response)).get(1));
        IOException failure = new IOException("offline");
        assertSame(failure, outcome(new AnsweredCall(failure)).get(1));
        AnsweredCall canceled = new AnsweredCall(response);
        canceled.canceled = true;
        // A canceled delegate's response is turned into a failure: an IOException whose message is
        // Canceled.
        assertEquals("Canceled", ((IOException) outcome(canceled).get(1)).getMessage());
    }

    @Test
    public void deletedItemsLeaveTheDatabaseAndTheModel() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        // A folder (1) holding an app (2), an app on a page (3), and an app that stays (4).
        for (int[] row : new int[][] {{1, -100}, {2, 1}, {3, -100}, {4, -100}}) {
            ContentValues values = new ContentValues();
            values.put("_id", row[0]);
            values.put("container", row[1]);
            resolver.insert(ItemsContract.CONTENT_URI, values);
        }
        ModelWriter model = new ModelWriter();
        ItemDeleter deleter = new ItemDeleter(context, model);
        ShortcutInfo child = new ShortcutInfo();
        child.id = 2;
        FolderInfo folder = new FolderInfo();
        folder.id = 1;
        folder.contents.add(child);
        ItemInfo item = new ItemInfo();
        item.id = 3;
        for (ItemInfo info : Arrays.asList(folder, child, item)) {
            model.itemsById.put(info.id, info);
        }
        // DeleteCallback is an inner class, so it is bound to this deleter.
        ItemDeleter.DeleteCallback deleted = deleter.new DeleteCallback();
        // Deleting the folder also deletes its child: row 2 goes along with row 1.
        new DispatchTask(deleter, folder, deleted).run();
        new DispatchTask(deleter, Arrays.asList(item), deleted).run();

        try (Cursor rows = resolver.query(ItemsContract.CONTENT_URI, new String[] {"_id"}, null, null, null)) {
            // Rows 1, 2 and 3 are gone, leaving only row 4.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(4, rows.getInt(0));
        }
        assertTrue(model.itemsById.isEmpty() && folder.contents.isEmpty());
        // The count matches the two deletion runs, not the three removed items.
        assertEquals(2, deleted.deleted);
    }
}
