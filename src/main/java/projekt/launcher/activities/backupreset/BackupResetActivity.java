/*
 * Lists the saved backups and offers making one, importing a file, taking another home app's
 * layout and a reset. The list is rebuilt from BackupUtils.listBackups at creation and on each
 * refreshBackups call. Each row loads its own preview and opens the restore screen through
 * BackupFileTask when tapped. A long press shows a sheet with share and delete. The backup
 * screen's result and the picked document go to BackupResetListener with types 0 and 1.
 */
package projekt.launcher.activities.backupreset;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AlertDialogBuilder;
import com.android.launcher3.BackgroundDispatcher;
import com.android.launcher3.BackupInfo;
import com.android.launcher3.BackupResetListener;
import com.android.launcher3.BackupUtils;
import com.android.launcher3.CoroutineLaunch;
import com.android.launcher3.DialogActionClickListener;
import com.android.launcher3.MergedClickListener;
import com.android.launcher3.OpenSettingsClickListener;
import com.android.launcher3.ScopeProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import projekt.launcher.R;

/**
 * The backup, restore and reset screen.
 */
public class BackupResetActivity extends AppCompatActivity {
    public static final int INIT_TRIGGER = 0;


    /**
     * Launchers are registered as field initializers because the Activity Result API needs
     * registration before the activity is started; BackupActivity's result goes to
     * BackupResetListener type 0.
     */
    @SuppressWarnings("unchecked")
    private final ActivityResultLauncher<Intent> backupLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new BackupResetListener(this, 0));
    @SuppressWarnings("unchecked")
    private final ActivityResultLauncher<String[]> importLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(), (ActivityResultCallback) new BackupResetListener(this, 1));
    private RecyclerView backups;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BackupResetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backup_reset);
        backups = findViewById(R.id.backups);
        backups.setLayoutManager(new LinearLayoutManager(this));
        View fab = findViewById(R.id.fab);
        // The fab's window insets also go to a type-0 BackupResetListener.
        ViewCompat.setOnApplyWindowInsetsListener(fab, new BackupResetListener(this, 0));
        fab.setOnClickListener(v -> backupLauncher.launch(new Intent(this, BackupActivity.class)));
        findViewById(R.id.import_backup).setOnClickListener(v -> importLauncher.launch(new String[]{"*/*"}));
        // The other home apps are looked up once, here; one installed later is not offered until
        // the screen is created again.
        findViewById(R.id.import_home).setOnClickListener(new MergedClickListener(this, homePackages()));
        // Cancel only closes the dialog; OK hands the reset to OpenSettingsClickListener.
        findViewById(R.id.reset).setOnClickListener(v -> new AlertDialogBuilder(this)
                .setTitle(R.string.backup_reset)
                .setMessage(R.string.backup_reset_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new OpenSettingsClickListener(this))
                .show());
        refreshBackups();
    }

    /** The other home apps, whose layout the home screen can take when it is made anew. */
    private List<String> homePackages() {
        List<String> packages = new ArrayList<>();
        // Every activity answering the home intent is listed and this app's own are dropped. The
        // result is empty when no other home app is installed, and a package with two home
        // activities appears twice.
        for (ResolveInfo info : getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)) {
            if (!getPackageName().equals(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    /** A backup was made: it joins the list. */
    public void handleSuccess() {
        refreshBackups();
    }

    public void refreshBackups() {
        // A new adapter replaces the old one each time, so every row is bound again and its
        // preview loaded again.
        backups.setAdapter(new BackupsAdapter(BackupUtils.listBackups(this)));
    }

    private void showSheet(BackupInfo info) {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        // Inflated without a parent because the sheet supplies its own container.
        View view = getLayoutInflater().inflate(R.layout.backup_sheet, null);
        view.findViewById(R.id.share).setOnClickListener(new DialogActionClickListener(sheet, this, info.name, info.file));
        view.findViewById(R.id.delete).setOnClickListener(new DialogActionClickListener(info.file, view, this, sheet));
        sheet.setContentView(view);
        sheet.show();
    }

    private final class BackupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<BackupInfo> list;

        BackupsAdapter(List<BackupInfo> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; row views
            // are looked up by id at each bind.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.backup_item, parent, false)) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BackupInfo info = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(info.name);
            ImageView preview = holder.itemView.findViewById(R.id.preview);
            PreviewImageLoader loader = new PreviewImageLoader(info, BackupResetActivity.this, preview);
            // The preview loads in the activity's scope on the main dispatcher. The lambda ignores
            // the scope and hands its continuation to loader.load, so the load's suspension is the
            // coroutine's own.
            CoroutineLaunch.launchDefault(ScopeProvider.scopeOf(BackupResetActivity.this), Dispatchers.getMain(), 0,
                    (Function2<Object, Object, Object>) (scope, continuation) -> loader.load((kotlin.coroutines.Continuation) continuation), 2, null);
            // Opens the backup's restore screen
            holder.itemView.setOnClickListener(v -> CoroutineLaunch.launchDefault(ScopeProvider.scopeOf(BackupResetActivity.this),
                    BackgroundDispatcher.instance, 0, new BackupFileTask(v, BackupResetActivity.this, info, null), 2, null));
            // A long press offers to share or delete the backup
            holder.itemView.setOnLongClickListener(v -> {
                // Returning true consumes the long press, so the tap's restore screen does not
                // also open.
                showSheet(info);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
