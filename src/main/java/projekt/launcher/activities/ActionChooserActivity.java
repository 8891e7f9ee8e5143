package projekt.launcher.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.MergedClickListener;

import java.util.List;

/**
 * Lets the user choose the action a gesture or shortcut performs.
 */
public class ActionChooserActivity extends AppCompatActivity {
    public static final int INIT_TRIGGER = 0;
    /** Shown while the app list loads. */
    public ProgressDialog progressDialog;
    /** Posts the loaded apps to the UI thread. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The launchable apps, once loaded. */
    public java.util.List<android.content.pm.LauncherActivityInfo> apps;

    /** Hands the chosen action back to the caller as a shortcut: its intent, name and icon. */
    public void deliverAction(Intent intent, String name, Intent.ShortcutIconResource icon) {
        setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon));
        finish();
    }

    /** The actions to choose from; a tap on one returns it to the caller. */
    public static class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {
        public final ActionChooserActivity activity;
        public final List<ResolveInfo> values;

        public ActionAdapter(ActionChooserActivity activity, List<ResolveInfo> values) {
            this.activity = activity;
            this.values = values;
        }

        /** The chosen action goes back to the caller as the component to start. */
        public void callback(ResolveInfo value) {
            activity.setResult(RESULT_OK, new Intent().setClassName(
                    value.activityInfo.packageName, value.activityInfo.name));
            activity.finish();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(
                    values.get(position).loadLabel(activity.getPackageManager()));
            holder.itemView.setOnClickListener(new MergedClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return values.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
