/*
 * Base settings fragment that lists launchable apps with checkboxes. onCreateView inflates a
 * spinner and a recycler view and applies default padding. It then runs ChooserSetupCoroutine on
 * the default dispatcher, which loads activities sorted by label, builds an item source and
 * preselects entries matching getAllowedComponents or else getAllowedPackages. That coroutine
 * caches the source in ACFViewModel and starts LoadAppsCoroutine on the main dispatcher to bind
 * it. The binding field must be set before applyInsets or either coroutine reads it.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.ChooserConstants;

public abstract class BaseAppChooserFragment extends Fragment {
    public static final int STATE_DEFAULT = 0;

    /**
     * Null, the default, means no package-based preselection. This list is consulted only when
     * getAllowedComponents returns null, and it is matched by exact package name.
     */
    public List<String> getAllowedPackages() {
        return null;
    }

    /**
     * Takes precedence over getAllowedPackages. When it is non-null, each sorted activity whose
     * component is in it is preselected, and the package list is never read.
     */
    public List<ComponentName> getAllowedComponents() {
        return null;
    }

    public abstract void onAppsLoaded(List<? extends LauncherActivityInfo> apps);

    /**
     * Caches the built item source, so a recreated view reuses the earlier list and its selections
     * instead of reloading. The field stays null until the first load stores it.
     */
    public static final class ACFViewModel extends ViewModel {
        public ItemSource<Object> items;
    }

    /**
     * Assigned in onCreateView once both child views are found. Each reader checks it for null and
     * throws an uninitialized-property exception, so onCreateView must run first.
     */
    public ChooserBinding binding;

    public final SettingsActivity getSettingsActivity() {
        return (SettingsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycler_view, container, false);
        // Tracks the ID being looked up, so the exception at the end names the first missing
        // child. If the spinner is found but the recycler view is not, this ends as recycler_view.
        int missingId = R.id.loading;
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
        if (loading != null) {
            missingId = R.id.recycler_view;
            RecyclerView foundRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (foundRecyclerView != null) {
                this.binding = new ChooserBinding((RelativeLayout) view, loading, foundRecyclerView);
                ChooserConstants.InsetsHolder holder = ChooserConstants.INSTANCE;
                // Padding is applied only after binding is assigned, because applyInsets reads it
                // and would throw before that.
                applyInsets(ChooserConstants.DEFAULT_INSETS);

                ChooserBinding chooserBinding = this.binding;
                if (chooserBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) chooserBinding.recyclerView;
                TaggedDispatcher dispatcher = new TaggedDispatcher(this);
                WeakHashMap<View, PropertyAnimator> animators = WindowInsetsSupport.animatorMap;
                WindowInsetsSupport.Impl.setOnApplyWindowInsetsListener(recyclerView, dispatcher);

                // Loads the app list, preselects the chosen entries and hands the result to the main thread
                @DebugMetadata(c = "projekt.launcher.fragments.BaseAppChooserFragment$onCreateView$2", f = "BaseAppChooserFragment.kt", l = {}, m = "invokeSuspend")
                final class ChooserSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
                    // Holds the scope handed to create or invoke. invokeSuspend launches the
                    // main-thread follow-up in it.
                    public Object coroutineScope;

                    public ChooserSetupCoroutine(Continuation<? super ChooserSetupCoroutine> completion) {
                        super(2, (Continuation) completion);
                    }

                    @Override
                    public final Object invokeSuspend(Object obj) {
                        HashMixer.throwOnFailure(obj);
                        CoroutineScope scope = (CoroutineScope) this.coroutineScope;
                        BaseAppChooserFragment fragment = BaseAppChooserFragment.this;
                        int state = BaseAppChooserFragment.STATE_DEFAULT;
                        // Keyed to this fragment, so the same view model instance comes back while
                        // the fragment lives; that is what lets the cached items survive a new
                        // view.
                        ACFViewModel viewModel = new ViewModelProvider(fragment).get(ACFViewModel.class);
                        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ACFViewModel::class.java)");
                        ACFViewModel aCFViewModel = viewModel;
                        ItemSource<Object> items;
                        // Only the first run builds the list. Later runs take the cached source as
                        // is, with whatever selection it holds.
                        if (aCFViewModel.items == null) {
                            final List<LauncherActivityInfo> list = Executors2.getLaunchableActivities(fragment.requireContext());
                            // Sorting by label fixes the order that the position counter relies
                            // on. A list of zero or one entry needs no sort.
                            if (list.size() > 1) {
                                ListUtils.sort(list, new LabelComparator<>());
                            }
                            List<ComponentName> allowedComponents = fragment.getAllowedComponents();
                            int position = 0;
                            if (allowedComponents != null) {
                                // The source wraps a copy of the whole sorted list, so position i
                                // matches the i-th activity. For sorted apps A, B and C with only
                                // C's component allowed, select(2) is called.
                                aCFViewModel.items = new ListItemSource(CollectionUtils.copyOf(list));
                                for (LauncherActivityInfo launcherActivityInfo : list) {
                                    if (allowedComponents.contains(launcherActivityInfo.getComponentName())) {
                                        ItemSource<Object> source = aCFViewModel.items;
                                        if (source != null) {
                                            source.select(position);
                                        }
                                    }
                                    position++;
                                }
                                items = aCFViewModel.items;
                                Intrinsics.checkNotNull(items);
                            } else {
                                List<String> allowedPackages = fragment.getAllowedPackages();
                                // With neither list given, an empty source is used and nothing is
                                // stored in the view model, so the next view creation runs this
                                // branch again.
                                if (allowedPackages == null) {
                                    Object[] emptyItems = {};
                                    items = new ListItemSource(ArrayUtils.listOf(emptyItems));
                                } else {
                                    // Keeps the first activity of each package in label order, so
                                    // an app with several launcher activities shows once.
                                    // hashSet.add returns false for a repeated package name.
                                    HashSet<String> hashSet = new HashSet<>();
                                    ArrayList<LauncherActivityInfo> arrayList = new ArrayList<>();
                                    for (LauncherActivityInfo launcherActivityInfo : list) {
                                        if (hashSet.add(launcherActivityInfo.getApplicationInfo().packageName)) {
                                            arrayList.add(launcherActivityInfo);
                                        }
                                    }
                                    // Positions below index this deduplicated list, not the full
                                    // one. With activities A1 and A2 from one package, followed by
                                    // B, B sits at position 1.
                                    aCFViewModel.items = new ListItemSource(CollectionUtils.copyOf(arrayList));
                                    for (LauncherActivityInfo launcherActivityInfo2 : arrayList) {
                                        if (allowedPackages.contains(launcherActivityInfo2.getApplicationInfo().packageName)) {
                                            ItemSource<Object> source = aCFViewModel.items;
                                            if (source != null) {
                                                source.select(position);
                                            }
                                        }
                                        position++;
                                    }
                                    items = aCFViewModel.items;
                                    Intrinsics.checkNotNull(items);
                                }
                            }
                        } else {
                            items = aCFViewModel.items;
                            Intrinsics.checkNotNull(items);
                        }
                        // The view work goes to the main dispatcher, while the loading above ran
                        // on the default one. items is non-null on every path reaching here.
                        CoroutineLauncher.launch(scope, Dispatchers.getMain(), 0,
                                new LoadAppsCoroutine(BaseAppChooserFragment.this, items, null), 2, null);
                        return Unit.INSTANCE;
                    }

                    @Override
                    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                        ChooserSetupCoroutine continuation = new ChooserSetupCoroutine((Continuation) completion);
                        continuation.coroutineScope = obj;
                        return (Continuation<Unit>) (Continuation) continuation;
                    }

                    @Override
                    public Object invoke(Object scope, Object completion) {
                        CoroutineScope coroutineScope1 = (CoroutineScope) scope;
                        Continuation continuation = (Continuation) completion;
                        ChooserSetupCoroutine continuation1 = new ChooserSetupCoroutine(continuation);
                        continuation1.coroutineScope = coroutineScope1;
                        Unit unit = Unit.INSTANCE;
                        continuation1.invokeSuspend(unit);
                        return unit;
                    }
                }

                // Set up the chooser
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), 0,
                        new ChooserSetupCoroutine(null), 2, null);

                ChooserBinding rootBinding = this.binding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The root is returned at once while loading continues in the background. The
                // spinner stays visible until LoadAppsCoroutine hides it.
                RelativeLayout root = (RelativeLayout) rootBinding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        getSettingsActivity().onChooserResumed();
        getSettingsActivity().setChooserCallback(null);
    }

    /**
     * Sets the recycler view's padding from the given inset values. It reads binding, so it may
     * only run after onCreateView has assigned it.
     */
    public final void applyInsets(InsetsValues insets) {
        ChooserBinding chooserBinding = this.binding;
        if (chooserBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View recyclerView = (RecyclerView) chooserBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Looks up the label, icon and check views once for each item view. Every lookup is
     * null-checked, so an item layout lacking one of these IDs fails when the holder is built.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final ImageView icon;
        public final CheckBox check;

        public AppViewHolder(View view) {
            super(view);
            View labelView = view.findViewById(R.id.label);
            Intrinsics.checkNotNullExpressionValue(labelView, "itemView.findViewById(R.id.label)");
            label = (TextView) labelView;
            View iconView = view.findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.icon)");
            icon = (ImageView) iconView;
            View checkView = view.findViewById(R.id.check);
            Intrinsics.checkNotNullExpressionValue(checkView, "itemView.findViewById(R.id.check)");
            check = (CheckBox) checkView;
        }
    }
}
