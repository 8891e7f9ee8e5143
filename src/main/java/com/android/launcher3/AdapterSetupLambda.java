/*
 * Sets up the item adapter for the app chooser. It stores the captured item source on the
 * AdapterSetup receiver and registers an AppBinder for LauncherActivityInfo items through an
 * ItemBinderFactory over that source. It then sets checkable_app_item as the layout for that
 * binder and returns Unit.
 */
package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import projekt.launcher.R;

public final class AdapterSetupLambda extends Lambda implements Function1 {
    public final ItemSource<Object> items;

    public AdapterSetupLambda(ItemSource<Object> source) {
        super(1);
        items = source;
    }

    @Override
    public Object invoke(Object obj) {
        AdapterSetup adapterSetup = (AdapterSetup) obj;
        Intrinsics.checkNotNullParameter(adapterSetup, "$this$setup");
        Intrinsics.checkParameterIsNotNull(items, "dataSource");
        adapterSetup.items = items;
        ItemBinderFactory binderFactory = new ItemBinderFactory(items);
        // The binder is keyed by the fully qualified class name of LauncherActivityInfo.
        String className = LauncherActivityInfo.class.getName();
        AppBinder<LauncherActivityInfo> binder = new AppBinder<>(adapterSetup, className);
        binderFactory.invoke(binder);
        adapterSetup.setLayout(R.layout.checkable_app_item, binder);
        return Unit.INSTANCE;
    }
}
