package com.android.launcher3;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends Deferred {
    /**
     * Handles only java.sql.Date. Returning null for any other type leaves it to another factory.
     */
    public static final Dispatcher FACTORY = new Dispatcher() {
        @Override
        public <T> Deferred<T> dispatch(Request2 request, Observer<T> observer) {
            return observer.rawType == java.sql.Date.class
                    ? (Deferred<T>) new DateTypeAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, so each read and write locks this adapter.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Object read(TokenReader reader) {
        synchronized (this) {
            // A null token is consumed and read as a null date.
            if (reader.peek() == TokenType.NULL) {
                reader.skipValue();
                return null;
            }

            try {
                return new Date(format.parse(reader.nextString()).getTime());
            } catch (ParseException e) {
                // A string that does not match the pattern is wrapped in LauncherException.
                throw new LauncherException(e);
            }
        }
    }

    @Override
    public void write(TokenWriter writer, Object value) {
        Date date = (Date) value;
        synchronized (this) {
            // A null date is written as a null value.
            String dateString = date == null ? null : format.format(date);
            writer.value(dateString);
        }
    }
}
