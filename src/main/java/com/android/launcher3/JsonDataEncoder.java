/*
 * Turns a tree of maps, iterables and plain values into JSON by recursing through write, which
 * picks the JSON form from the value's type.
 */
package com.android.launcher3;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes maps, lists, strings, numbers, booleans and nulls as JSON.
 */
public final class JsonDataEncoder {

    /** The writer is flushed but left open; a value of any other type throws EncodingException. */
    public void encode(Object value, Writer writer) throws IOException {
        JsonWriter json = new JsonWriter(writer);
        write(json, value);
        json.flush();
    }

    private static void write(JsonWriter json, Object value) throws IOException {
        // Null becomes JSON null at any depth, map values and list items included.
        if (value == null) {
            json.nullValue();
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys of any type become names through String.valueOf; a null key becomes the
                // name null, and two keys with the same text give duplicate names.
                json.name(String.valueOf(entry.getKey()));
                write(json, entry.getValue());
            }
            json.endObject();
        } else if (value instanceof Iterable) {
            // Lists and sets both land here, in their iteration order; arrays are not Iterable and
            // so reach the throw below.
            json.beginArray();
            for (Object item : (Iterable<?>) value) {
                write(json, item);
            }
            json.endArray();
        } else {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
