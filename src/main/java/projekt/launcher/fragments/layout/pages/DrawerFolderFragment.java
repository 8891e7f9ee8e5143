/*
 * Edits the app drawer's folders and the tab each one sits in. onCreate gives each folder still
 * holding tab id -1 a random unused id and saves the list if any id changed. It then loads the
 * folders sorted by title, plus the tab list. onCreateView shows the folders in a RecyclerView
 * whose rows can be dragged by the icon, swiped for a removal prompt, and given a tab through a
 * spinner; tab changes and removals are written back by serializing the whole folder list through
 * saveFolder. onStart places a settings fragment into the config container, and the soft input
 * mode set in onCreate is reset when the fragment is destroyed or detached.
 */
package projekt.launcher.fragments.layout.pages;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AlertDialogBuilder;
import com.android.launcher3.ClickActionHandler;
import com.android.launcher3.DispatchTask;
import com.android.launcher3.Executors2;
import com.android.launcher3.FolderList;
import com.android.launcher3.FolderSorter;
import com.android.launcher3.InsetsValues;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.LongClickHandler;
import com.android.launcher3.SwipeDeleteCallback;
import com.android.launcher3.SwipeDialogListener;
import com.android.launcher3.ReadyListener;
import com.android.launcher3.ClickHandler;
import com.android.launcher3.ViewUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.providers.DrawerFolderInfo;

public class DrawerFolderFragment extends Fragment {

    public static final int DEFAULT_TAB_ID = 0;

    /**
     * Kept sorted by title by reloadFolders. onCreateView wires it to the adapter and to
     * saveFolder(null) on removal, so the list and the stored JSON stay in step.
     */
    public final FolderList<DrawerFolderInfo> folders = new FolderList<>();
    /**
     * tabs starts with a null entry for the all-apps tab, followed by the drawer tabs.
     */
    public final List<DrawerFolderInfo> tabs = new ArrayList<>();

    /**
     * Checked by the swipe callback in onCreateView: while it is true, a swipe opens no removal
     * dialog.
     */
    public boolean dragDisabled;

    public RecyclerView recyclerView;
    /** Drags rows by their icon to reorder the folders; asks before a swipe removes one. */
    public ItemTouchHelper folderTouchHelper;
    public FolderAdapter folderAdapter;
    public TextView emptyText;
    public FloatingActionButton createButton;
    public DrawerFolderInfo editedFolder;
    /** Whether one of this screen's dialogs is showing. */
    public boolean dialogShowing;

    /**
     * Writes the folder list back as JSON. With null, the folders are written in their current
     * list order. Otherwise every folder whose title equals info's is dropped and info is put
     * first; for example, folders [A, B, C] with an info titled B give [info, A, C].
     */
    public final void saveFolder(DrawerFolderInfo info) {
        final boolean addToList = info == null;

        List<DrawerFolderInfo> infos = new ArrayList<>();
        List<DrawerFolderInfo> tabInfos = new ArrayList<>();

        for (DrawerFolderInfo folderInfo : folders) {
            if (!addToList && info.title.equals(folderInfo.title)) {
                continue;
            }

            infos.add(folderInfo);
        }

        if (!addToList) {
            tabInfos.add(info);
        }

        tabInfos.addAll(infos);

        String json = Executors2.getInstance().serialize(tabInfos);
        App.getPrefs().setDrawerFolders(json);
    }

    // Reset the software input mode
    @Override
    public void onDestroy() {
        super.onDestroy();
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    }

    /**
     * Keeps the create button and the list clear of the insets. The button's right and bottom
     * margins become fab_padding plus the inset. The list's bottom padding adds 88dp of extra
     * room; for example, a 48px bottom inset at density 2 gives 48 + 176 = 224px.
     */
    public final void applyWindowInsets(InsetsValues v) {
        int margin = getResources().getDimensionPixelSize(R.dimen.fab_padding);
        RelativeLayout.LayoutParams createButtonLP = (RelativeLayout.LayoutParams) createButton.getLayoutParams();
        createButtonLP.setMargins(
                createButtonLP.leftMargin,
                createButtonLP.topMargin,
                margin + v.right,
                margin + v.bottom);
        createButton.setLayoutParams(createButtonLP);

        recyclerView.setPadding(
                v.left,
                recyclerView.getPaddingTop(),
                v.right,
                v.bottom + Math.round(Executors2.dpToPx(88f)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start replaces whatever is in the config container with a fresh settings fragment,
        // using fades on enter, exit and back navigation.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                .replace(R.id.config, new DrawerFolderSettingsFragment())
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_customize_fragment, container, false);

        emptyText = view.findViewById(R.id.empty_text);
        emptyText.setText(R.string.pages_drawer_folders_empty);
        // folders was filled in onCreate, so the empty text is right from the first frame;
        // reloadFolders keeps it updated after that.
        emptyText.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);

        createButton = view.findViewById(R.id.create_button);
        createButton.setOnClickListener(new ClickHandler(this));

        folderAdapter = new FolderAdapter();
        recyclerView = view.findViewById(R.id.recycler_view);
        // Throws if the fragment is not attached to a context
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(folderAdapter);

        // The insets held statically on BaseSettingsFragment are applied at once, before any inset
        // callback reaches this view.
        applyWindowInsets(BaseSettingsFragment.currentInsets);

        ViewUtils.InsetsHelper.setOnApplyWindowInsetsListener(recyclerView, new ReadyListener(this, 1));

        // One helper takes drags and swipes: a drag starts at a row's icon and reorders the
        // folders; a swipe puts its row back and only opens a confirmation, whose buttons decide
        // what happens to the folder. While a rename is open a swipe asks nothing.
        folders.adapter = folderAdapter;
        // A removal has already taken the row out of folders, so passing null writes the remaining
        // folders unchanged.
        folders.onRemoved = () -> saveFolder(null);
        folderTouchHelper = new ItemTouchHelper(new SwipeDeleteCallback(requireContext(), folders, folder -> {
            if (!dragDisabled) {
                AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());

                builder.setTitle(R.string.pages_drawer_folder_remove);
                builder.setMessage(R.string.drawer_folders_tabs_confirm_swipe_remove);
                // Back dismisses the prompt without either button's listener running.
                builder.params.mCancelable = true;
                builder.setPositiveButton(android.R.string.yes, new SwipeDialogListener(DrawerFolderFragment.this, folder, 0));
                builder.setNegativeButton(android.R.string.no, new SwipeDialogListener(DrawerFolderFragment.this, folder, 1));

                builder.create().show();
            }
            return false;
        }));
        folderTouchHelper.attachToRecyclerView(recyclerView);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<DrawerFolderInfo> folders = new ArrayList<>(LauncherPrefs.getDrawerFolders());
        // Every folder's id goes in, -1 included, so the ids picked below step past all of them.
        List<Integer> excluded = new ArrayList<>();
        for (DrawerFolderInfo folderInfo : folders) {
            excluded.add(folderInfo.tabId);
        }

        boolean changed = false;
        Random rand = new Random();

        for (DrawerFolderInfo folder : folders) {
            // Only folders with no tab id yet (-1) get one.
            if (folder.tabId != -1) continue;

            int[] es;
            // Both branches build the same array of existing ids, sorted below for the step-past
            // loop.
            if (Executors2.useStreamApi) {
                es = excluded.stream().mapToInt(Integer::intValue).toArray();
            } else {
                es = new int[excluded.size()];
                for (int i = 0; i < excluded.size(); i++) {
                    es[i] = excluded.get(i);
                }
            }
            Arrays.sort(es);

            int from = 0;
            int to = 100;

            // Picks from 0..99, less one slot per excluded entry, then steps up once for each
            // sorted id at or below the pick. For example, es [-1, 3, 5] allows 0..96; a draw of 3
            // becomes 4 past -1, 5 past 3 and 6 past 5, so the id is 6. With 100 or more entries
            // the bound is zero or less, and nextInt throws IllegalArgumentException.
            int newInt = rand.nextInt(to - es.length) + from;
            for (int exc : es) {
                if (exc > newInt) {
                    break;
                }

                newInt++;
            }

            folder.tabId = newInt;
            // The new id takes the place of this folder's -1, so the next folder steps past it.
            excluded.remove(Integer.valueOf(-1));
            excluded.add(newInt);
            changed = true;
        }

        if (changed) {
            // The list is only written when an id was assigned, so an unchanged list is not
            // rewritten.
            Executors2.saveFolders(folders);
        }

        // reloadFolders reads the folders from preferences again instead of reusing this local
        // list.
        reloadFolders();
        // Index 0 stands for the all-apps tab, so spinner position i maps to tabs.get(i) in both
        // the row listener and TabAdapter.
        tabs.add(null);
        tabs.addAll(LauncherPrefs.getDrawerTabs());

        // The input mode stays adjust-nothing while this screen lives; onDestroy and onDetach set
        // it back to unspecified.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Receives the "selected_items" result that DrawerFolderSelectFragment posts after apps
        // are picked.
        getParentFragmentManager().setFragmentResultListener("selected_items", this, new ReadyListener(this, 0));
    }

    public final void reloadFolders() {
        // The list is cleared and refilled rather than replaced, because the adapter and the touch
        // helper work on this same FolderList.
        folders.clear();
        folders.addAll(LauncherPrefs.getDrawerFolders());
        Collections.sort(folders, FolderSorter.byTitle);
        // onCreate calls this before onCreateView has made emptyText, hence the null check.
        if (emptyText != null)
            emptyText.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {

        public FolderViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final DrawerFolderFragment fragment = DrawerFolderFragment.this;

        @Override
        public int getItemCount() {
            return folders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.drawer_folder_item, parent, false);
            return new FolderViewHolder(view);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
            FolderViewHolder holder = (FolderViewHolder) hold;
            DrawerFolderInfo folder = folders.get(position);
            ImageView icon = holder.itemView.findViewById(R.id.icon);
            TextView title = holder.itemView.findViewById(R.id.title);
            CheckBox switchView = holder.itemView.findViewById(R.id.delete);

            icon.setVisibility(View.VISIBLE);
            // The icon is the row's drag handle.
            icon.setOnTouchListener((v, event) -> {
                // Starts the drag on the first touch of the icon. Returning false lets the icon
                // handle the touch as well.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) folderTouchHelper.startDrag(holder);
                return false;
            });

            title.setText(folder.title);

            holder.itemView.setOnClickListener(new ClickActionHandler(this, switchView, folder));

            holder.itemView.setOnLongClickListener(new LongClickHandler(this, folder, position));

            // The folder's tab: the stored one is selected first, then another choice is stored.
            Spinner tab = holder.itemView.findViewById(R.id.tab);
            tab.setVisibility(View.VISIBLE);
            // A recycled row's listener is of its earlier folder.
            tab.setOnItemSelectedListener(null);
            // Each bind gets a fresh TabAdapter over the fragment's shared tabs list.
            tab.setAdapter(new TabAdapter());
            new DispatchTask(this, folder, tab).run();
            tab.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Taken after DispatchTask has set the stored tab, so a callback for that initial
                // selection matches shown and saves nothing.
                private int shown = tab.getSelectedItemPosition();

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                    if (i != shown) {
                        shown = i;
                        // Position 0 is the all-apps entry and stores -1. Any other position
                        // stores that tab's tabId; for example, choosing a tab with tabId 42
                        // stores 42.
                        folder.tabIdForFolder = tabs.get(i) == null ? -1 : tabs.get(i).tabId;
                        // folder is the same object held in folders, so saving the whole list
                        // persists the new value.
                        saveFolder(null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

    }

    public class TabAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Object getItem(int i) {
            // Items are their own positions; the titles come from tabs in getView.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View frag, ViewGroup viewGroup) {
            TabViewHolder holder;
            // A new row view keeps its holder in its tag, which a reused view reads back.
            if (frag == null) {
                frag = getLayoutInflater().inflate(R.layout.select_custom_action_dialog_item, viewGroup, false);
                holder = new TabViewHolder(frag);
                frag.setTag(holder);
            } else {
                holder = (TabViewHolder) frag.getTag();
            }

            ((TextView) holder.titleView).setText(tabs.get(i) == null ? getString(R.string.drawer_tab_all_title) : tabs.get(i).title);

            return frag;
        }

        public class TabViewHolder {

            public View titleView;

            public TabViewHolder(View view) {
                this.titleView = view;
            }
        }
    }

    public static class DrawerFolderSettingsFragment extends BaseSettingsFragment implements Preference.OnPreferenceChangeListener {

        public DrawerFolderSettingsFragment() {
            super(true, true, true, false);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.drawer_folder_fragment_prefs);
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Returns true for every change, letting each one through.
            return true;
        }
    }

}
