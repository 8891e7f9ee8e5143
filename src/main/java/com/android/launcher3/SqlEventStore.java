package com.android.launcher3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The event store in a SQLite database: one row per event, with its backend and time.
 */
public final class SqlEventStore implements TransportEventStore, ResultDispatcher {

    private final SQLiteDatabase db;
    private final long maxAgeMillis;
    /** The store's size limits. */
    public EventStoreConfig config = EventStoreConfig.DEFAULT;
    /** The payload format of events stored without one. */
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    public SqlEventStore(SQLiteDatabase db, long maxAgeMillis) {
        this.db = db;
        this.maxAgeMillis = maxAgeMillis;
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY,"
                + " backend_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL)");
    }

    @Override
    public int cleanUp() {
        long oldest = System.currentTimeMillis() - maxAgeMillis;
        return db.delete("events", "timestamp_ms < ?", new String[]{Long.toString(oldest)});
    }

    @Override
    public Iterable<String> loadActiveContexts() {
        List<String> backends = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT backend_name FROM events", null)) {
            while (cursor.moveToNext()) {
                backends.add(cursor.getString(0));
            }
        }
        return backends;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /** Stores the event under its backend and time; returns its row id. */
    public long persist(TransportContext context, EventInternal event) {
        ContentValues values = new ContentValues();
        values.put("backend_name", context.getBackendName());
        values.put("timestamp_ms", event.getEventMillis());
        return db.insert("events", null, values);
    }

    /** The row id of the context in transport_contexts, or null when it has none. */
    public Long getTransportContextId(SQLiteDatabase database, TransportContext context) {
        try (Cursor cursor = database.query("transport_contexts", new String[]{"_id"},
                "backend_name = ? and priority = ?",
                new String[]{context.getBackendName(),
                        String.valueOf(PriorityMapping.toInt(context.getPriority()))},
                null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }

    /** Reads the cursor with the function, then closes it. */
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Runs the task in one transaction, committed only when the task returns. */
    @Override
    public <T> T execute(Task<T> task) {
        db.beginTransaction();
        try {
            T result = task.get();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Reads a query's cursor into a result. */
    public interface Function {
        Object apply(Object input);
    }

    /** Gives a value that the store needs, such as its database. */
    public interface Producer {
    }

    /** A name and value stored with an event. */
    public static final class Entry {
        public final String name;
        public final String value;
        public final Object extra;

        public Entry(String name, String value, Object extra) {
            this.name = name;
            this.value = value;
            this.extra = extra;
        }
    }
}
