/*
 * Lets a Gson type adapter factory be written by implementing dispatch alone; create passes Gson's
 * own instance and type straight through.
 */
package com.android.launcher3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public interface Dispatcher extends TypeAdapterFactory {
    <T> TypeAdapter<T> dispatch(Gson request, TypeToken<T> observer);

    /** Gson asks the factory through dispatch. */
    @Override
    default <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // If dispatch returns null, Gson treats the type as unhandled by this factory.
        return dispatch(gson, type);
    }
}
