/*
 * Exercises small library pieces one at a time, through static helpers or minimal anonymous
 * implementations. The pieces are protobuf size arithmetic, bidi direction scanning, a heap of
 * delayed tasks, byte matchers, version ordering, a discarding sink, coroutine thread-context
 * elements, an event loop, solver rows, a Gson date adapter, a coroutine dispatcher, flag
 * suppliers and upload rescheduling. Each test builds the objects it checks and asserts on their
 * observable results.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

public class LibraryPiecesTest {

    @Test
    public void protobufSizes() {
        // Varints carry seven bits per byte: 127 fits in one byte, 128 needs two, and 16384 = 2^14
        // needs three.
        assertEquals(1, ProtoWriter.varint32Size(127));
        assertEquals(2, ProtoWriter.varint32Size(128));
        assertEquals(3, ProtoWriter.varint32Size(16384));
        // As a 32-bit varint, -1 takes five bytes; as an int32 field value it is sign-extended to
        // 64 bits and takes ten.
        assertEquals(5, ProtoWriter.varint32Size(-1));
        assertEquals(10, ProtoWriter.int32SizeNoTag(-1));
        // 2^35 has 36 significant bits, and ceil(36 / 7) = 6 bytes.
        assertEquals(6, ProtoWriter.varint64Size(1L << 35));
        assertEquals(10, ProtoWriter.varint64Size(-1L));
        // Field 16 shifted left three bits is 128, which needs two varint bytes.
        assertEquals(2, ProtoWriter.tagSize(16));
        // 'é' takes two bytes, '€' three, a surrogate pair four; a lone surrogate falls back to '?'
        assertEquals(1 + 2 + 3 + 4, ProtoWriter.computeStringSizeNoTag("é€\uD83D\uDE00"));
        assertEquals(1 + 1, ProtoWriter.computeStringSizeNoTag("\uD800"));
    }

    @Test
    public void protobufMessageSizeIsComputedOnce() {
        // One-element arrays let the anonymous classes below change the cached size and the call
        // count.
        int[] cache = {-1};
        int[] calls = {0};
        CachedMessage message = new CachedMessage() {
            @Override
            public int getCachedSize() {
                return cache[0];
            }

            @Override
            public void setCachedSize(int size) {
                cache[0] = size;
            }
        };
        // The sizer counts its calls and reports a 200-byte body.
        Sizer sizer = m -> {
            calls[0]++;
            return 200;
        };
        // 200 needs a two-byte length prefix, giving 202. The second call reads the cached size,
        // so the sizer runs only once.
        assertEquals(202, ProtoWriter.computeMessageSize(message, sizer));
        assertEquals(202, ProtoWriter.computeMessageSize(message, sizer));
        assertEquals(1, calls[0]);
        // a group has start and end tags and no length
        assertEquals(1 + 1 + 200, ProtoWriter.computeGroupSize(1, message, sizer));
    }

    @Test
    public void bidiDirections() {
        // Entry direction comes from the first strong character, Latin here, reported as -1 for
        // left-to-right. Exit direction comes from the last strong one, Hebrew, reported as 1.
        // Digits alone are not strong, so "123 " gives 0.
        assertEquals(-1, BidiFormatter.getEntryDirection("abc \u05d0"));
        assertEquals(1, BidiFormatter.getExitDirection("abc \u05d0 "));
        assertEquals(0, BidiFormatter.getExitDirection("123 "));
        // text inside a right-to-left embedding ends right-to-left
        assertEquals(1, BidiFormatter.getExitDirection("abc \u202bxyz\u202c"));
    }

    @Test
    public void heapPollsInTimeOrder() {
        MinHeap<EventLoopBase.DelayedTask> heap = new MinHeap<>();
        EventLoopBase.DelayedTask[] tasks = new EventLoopBase.DelayedTask[6];
        // The insertion order differs from time order, so the heap has to reorder on every offer.
        long[] times = {50, 10, 40, 30, 20, 60};
        for (int i = 0; i < times.length; i++) {
            tasks[i] = new EventLoopBase.DelayedTask(times[i]);
            heap.offer(tasks[i]);
        }
        assertEquals(10, heap.peek().nanoTime);
        // Each task records its slot in the heap, and removeAt uses that slot. The removed task
        // gets its index reset to -1 and its heap link cleared.
        EventLoopBase.DelayedTask removed = heap.removeAt(tasks[2].index);
        assertEquals(40, removed.nanoTime);
        assertEquals(-1, removed.index);
        assertNull(removed.heap);
        long[] order = new long[5];
        for (int i = 0; i < 5; i++) {
            order[i] = heap.poll().nanoTime;
        }
        // Polling returns the remaining times in ascending order, and an empty heap polls null.
        assertEquals("[10, 20, 30, 50, 60]", Arrays.toString(order));
        assertTrue(heap.isEmpty());
        assertNull(heap.poll());
    }

    @Test
    public void byteMatchersCombine() {
        ByteMatcher two = new ByteMatcher.LengthMatcher(2, 0);
        ByteMatcher three = new ByteMatcher.LengthMatcher(3, 0);
        byte[] data = new byte[2];
        // The second argument chooses how the two-byte data's results from both matchers are
        // combined: with both matchers, 1 accepts it and 2 rejects it. An empty list is refused,
        // and 3 is accepted with a single matcher but refused with two.
        assertTrue(new ByteMatcher.CompoundMatcher(Arrays.asList(two, three), 1).matches(data));
        assertFalse(new ByteMatcher.CompoundMatcher(Arrays.asList(two, three), 2).matches(data));
        assertTrue(new ByteMatcher.CompoundMatcher(Collections.singletonList(three), 3).matches(data));
        assertThrows(IllegalArgumentException.class,
                () -> new ByteMatcher.CompoundMatcher(Collections.emptyList(), 1));
        assertThrows(IllegalArgumentException.class,
                () -> new ByteMatcher.CompoundMatcher(Arrays.asList(two, three), 3));
    }

    @Test
    public void versionsOrderByComponents() {
        // Components compare in order, so minor 10 outranks minor 9 whatever the patch; 255 is
        // accepted as a component and 256 is rejected.
        assertTrue(new Version(1, 10, 0).compareTo(new Version(1, 9, 255)) > 0);
        assertEquals(new Version(1, 5, 30), Version.DEFAULT);
        assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0));
    }

    @Test
    public void skippingSinkDrainsTheSource() {
        Buffer buffer = new Buffer().write(new byte[]{1, 2, 3});
        // Writing two of the three bytes to the sink removes them from the buffer. Asking for two
        // when only one is left throws.
        new SkippingSink().write(buffer, 2);
        assertEquals(1, buffer.size());
        assertThrows(IllegalArgumentException.class, () -> new SkippingSink().write(buffer, 2));
    }

    @Test
    public void threadContextsAreSetAndRestored() {
        ThreadLocal<String> a = new ThreadLocal<>();
        ThreadLocal<String> b = new ThreadLocal<>();
        a.set("a0");
        b.set("b0");
        // asContextElement binds a value to a ThreadLocal. updateThreadContext installs the
        // elements' values and returns the state that restoreThreadContext needs to put the old
        // values back.
        CoroutineContext onlyA = ThreadContextElementKt.asContextElement(a, "a1");
        CoroutineContext both = onlyA.plus(ThreadContextElementKt.asContextElement(b, "b1"));
        Object state = ThreadContextsKt.updateThreadContext(both, null);
        assertEquals("a1" + "b1", a.get() + b.get());
        ThreadContextsKt.restoreThreadContext(both, state);
        assertEquals("a0" + "b0", a.get() + b.get());

        // With a single element the same pair acts on just that ThreadLocal. A context with no
        // elements returns the shared noThreadElements marker.
        state = ThreadContextsKt.updateThreadContext(onlyA, null);
        assertEquals("a1", a.get());
        ThreadContextsKt.restoreThreadContext(onlyA, state);
        assertEquals("a0", a.get());
        assertTrue(ThreadContextsKt.noThreadElements
                == ThreadContextsKt.updateThreadContext(EmptyCoroutineContext.INSTANCE, null));
    }

    @Test
    public void eventLoopRunsQueuedTasksAndShutsDownWhenReleased() {
        List<String> log = new ArrayList<>();
        // dispatch is left empty because tasks are queued with enqueue and run by processNextTask;
        // shutdown logs so the test can see when it happens.
        TaskEventLoop loop = new TaskEventLoop() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
            }

            @Override
            public void shutdown() {
                log.add("shutdown");
            }
        };
        for (String name : new String[]{"first", "second"}) {
            loop.enqueue(new DispatchedTask<Object>() {
                @Override
                public void run() {
                    log.add(name);
                }
            });
        }
        // Each call runs one queued task in FIFO order and returns true, and returns false once
        // the queue is empty.
        assertTrue(loop.processNextTask());
        assertTrue(loop.processNextTask());
        assertFalse(loop.processNextTask());
        // After the increment made with true is released, isActive reports false even though the
        // increment made with false remains. shutdown runs only once that one is released too.
        loop.incrementUseCount(true);
        loop.incrementUseCount(false);
        assertTrue(loop.isActive());
        loop.decrementUseCount(true);
        assertFalse(loop.isActive());
        loop.decrementUseCount(false);
        assertEquals("[first, second, shutdown]", log.toString());
    }

    @Test
    public void solverRowsPivotSubstituteAndReleaseErrors() {
        LinearSolver solver = new LinearSolver();
        SolverVariable a = new SolverVariable("a");
        SolverVariable b = new SolverVariable("b");
        SolverVariable c = new SolverVariable("c");
        SolverVariable slack = new SolverVariable("s");
        // createRowEquals builds a - b - s = -5, printed as 0 = 5.0 + a - b - s; setPivot then
        // solves the row for a.
        SolverRow row = new SolverRow(solver.cache).createRowEquals(a, b, slack, -5);
        assertEquals("0 = 5.0 + a - b - s", row.toString());
        row.setPivot(a);
        assertEquals("a = -5.0 + b + s", row.toString());

        // b = 2 + c substituted into the row
        SolverRow other = new SolverRow(solver.cache);
        other.pivotVariable = b;
        other.constant = 2;
        other.storage.add(c, 1);
        // addRow replaces the pivot b with the other row's 2 + c: the constant becomes -5 + 2 =
        // -3, and b turns into c.
        row.addRow(other, false);
        assertEquals("a = -3.0 + s + c", row.toString());

        // a final value moves into the constant: c = 4 gives -3 + 4
        c.valid = true;
        // Setting valid and multiplier marks c as solved at 4 before the row is updated from it.
        c.multiplier = 4;
        row.updateFromVariable(c, true);
        assertEquals("a = 1.0 + s", row.toString());

        // After addErrors the row holds an error variable, printed em2, which pickPivot chooses.
        // The excluded array is indexed by variable id and sized by the solver's variable count.
        // With that id excluded, no candidate remains.
        row.addErrors(solver, 2);
        SolverVariable minus = row.pickPivot(solver, null);
        assertEquals("em2", minus.toString());
        boolean[] excluded = new boolean[solver.variablesCount];
        excluded[minus.id] = true;
        assertNull(row.pickPivot(solver, excluded));
    }

    @Test
    public void sqlDatesRoundTripThroughTheDateFactory() {
        // With FACTORY registered, java.sql.Date goes through the adapter: a value survives the
        // round trip, JSON null reads as null, and unparseable text fails with LauncherException.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .registerTypeAdapterFactory(DateTypeAdapter.FACTORY).create();
        java.sql.Date date = java.sql.Date.valueOf("2024-03-05");
        String json = gson.toJson(date, java.sql.Date.class);
        assertEquals(date, gson.fromJson(json, java.sql.Date.class));
        assertNull(gson.fromJson("null", java.sql.Date.class));
        assertThrows(LauncherException.class, () -> gson.fromJson("\"not a date\"", java.sql.Date.class));
    }

    @Test
    public void schedulerDispatcherRunsWorkOnItsPoolAndAfterCloseOnTheDefaultExecutor() throws Exception {
        // Before close, work runs on a pool thread named DefaultDispatcher-worker-; after close,
        // dispatch hands it to the DefaultExecutor thread. Each result is awaited for at most five
        // seconds, so a lost task fails the test instead of hanging.
        SchedulerDispatcher dispatcher = new SchedulerDispatcher(0, 0, null, 7);
        CompletableFuture<String> before = new CompletableFuture<>();
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> before.complete(Thread.currentThread().getName()));
        assertTrue(before.get(5, TimeUnit.SECONDS).startsWith("DefaultDispatcher-worker-"));
        dispatcher.close();
        CompletableFuture<String> after = new CompletableFuture<>();
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> after.complete(Thread.currentThread().getName()));
        assertEquals("kotlinx.coroutines.DefaultExecutor", after.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void measurementFlagIsReadThroughItsSuppliers() {
        // the flag keeps its default, 50, where no remote configuration is
        assertEquals(50L, ExperimentValueSupplier.INSTANCE.get());
        // Each supplier reads the flag in its own numeric type, and the lazy delegate returns one
        // shared instance on every get.
        assertEquals(50, IntValueSupplier.INSTANCE.get());
        assertEquals(50, LongToIntSupplier.INSTANCE.get());
        assertTrue(LazyDelegate.isReady());
        assertTrue(LazyDelegate.instance.get() == LazyDelegate.instance.get());
    }

    @Test
    public void aFailedUploadIsScheduledAgainAsTheNextAttempt() {
        List<String> scheduled = new ArrayList<>();
        ValueProvider uploader = new ValueProvider();
        // The scheduler lambda records each reschedule. Given attempt 2, the upload yields null
        // and is rescheduled for backend "cct" as attempt 3.
        uploader.scheduler = (backend, attempt) -> scheduled.add(backend + " " + attempt);
        assertNull(new TextSizeAdjuster(uploader, new TransportContext("cct", null, null), 2).get());
        assertEquals(Collections.singletonList("cct 3"), scheduled);
    }
}
