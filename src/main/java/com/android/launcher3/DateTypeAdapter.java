/*
 * Gson adapter that converts java.sql.Date to and from text in the pattern held in format, with
 * FACTORY offering it only for that raw type. Reads and writes lock on the adapter because they
 * share one SimpleDateFormat, which is not thread-safe.
 */
package com.android.launcher3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends TypeAdapter {
    public static final Dispatcher FACTORY = new Dispatcher() {
        @Override
        public <T> TypeAdapter<T> dispatch(Gson request, TypeToken<T> observer) {
            return observer.getRawType() == java.sql.Date.class
                    ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };

    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Object read(JsonReader reader) throws IOException {
        synchronized (this) {
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                return null;
            }

            try {
                // Parsing yields a java.util.Date whose milliseconds are rewrapped as
                // java.sql.Date; text not matching the pattern surfaces as a LauncherException
                // wrapping the ParseException.
                return new Date(format.parse(reader.nextString()).getTime());
            } catch (ParseException e) {
                throw new LauncherException(e);
            }
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        Date date = (Date) value;
        synchronized (this) {
            // A null value is written as JSON null, mirroring read.
            String dateString = date == null ? null : format.format(date);
            writer.value(dateString);
        }
    }
}
