/*
 * Runs on the main dispatcher after ChooserSetupCoroutine has built the item source. It attaches
 * an adapter built by AdapterSetupLambda over that source to the fragment's recycler view and
 * hides the loading spinner. It then marks the SettingsActivity chooser as loaded and sets a
 * MergedClickListener over the same fragment and items as the activity's chooser callback.
 */
package com.android.launcher3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "projekt.launcher.fragments.BaseAppChooserFragment$onCreateView$2$1", f = "BaseAppChooserFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadAppsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the binding and the SettingsActivity; its binding must already be set by
    // onCreateView.
    public final BaseAppChooserFragment fragment;
    // The same source goes to the adapter and to the click listener, so both work on one item
    // list.
    public final ItemSource<Object> items;

    public LoadAppsCoroutine(BaseAppChooserFragment fragment, ItemSource<Object> items, Continuation<? super LoadAppsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ChooserBinding chooserBinding;
        HashMixer.throwOnFailure(obj);
        chooserBinding = this.fragment.binding;
        if (chooserBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        } else {
            RecyclerView recyclerView = (RecyclerView) chooserBinding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            ProtoOptions.setupAdapter(recyclerView, new AdapterSetupLambda(items));
            ChooserBinding chooserBinding2 = fragment.binding;
            if (chooserBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                ProgressBar progressBar = (ProgressBar) chooserBinding2.loading;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loading");
                // The spinner is hidden only after the adapter is attached.
                progressBar.setVisibility(View.GONE);
                // The chooser is flagged as loaded only after the adapter is attached and the
                // spinner hidden.
                fragment.getSettingsActivity().setChooserLoaded(true);
                fragment.getSettingsActivity().setChooserCallback(new MergedClickListener(this.fragment, this.items));
                return Unit.INSTANCE;
            }
            return null;
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> c) {
        return (Continuation<Unit>) (Continuation) new LoadAppsCoroutine(fragment, items, (Continuation) c);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation1 = (Continuation) completion;
        LoadAppsCoroutine continuation = new LoadAppsCoroutine(fragment, items, continuation1);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
