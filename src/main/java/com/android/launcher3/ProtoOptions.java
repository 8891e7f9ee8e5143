package com.android.launcher3;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class ProtoOptions {
    private ProtoOptions() {
    }

    /** Gives the list an adapter that the setup block configures. */
    public static void setupAdapter(RecyclerView recyclerView, Function1 setup) {
        AdapterSetup adapter = new AdapterSetup();
        setup.invoke(adapter);
        recyclerView.setAdapter(adapter);
    }
}
