package projekt.launcher.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ClickHandler;
import com.android.launcher3.DispatchingRunnable;
import com.android.launcher3.MergedClickListener;

import java.util.Arrays;
import java.util.List;

import projekt.launcher.R;

/**
 * Lets the user choose the action a gesture or shortcut performs.
 */
public class ActionChooserActivity extends AppCompatActivity {
    public static final int INIT_TRIGGER = 0;
    /** Shown while the app list loads. */
    public ProgressDialog progressDialog;
    /** Posts the loaded apps to the UI thread. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Lists the gestures' actions that a shortcut can run: all but nothing and a shortcut. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_recycler_view);
        findViewById(R.id.loading).setVisibility(View.GONE);
        View close = findViewById(R.id.close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new ClickHandler(this));
        List<String> actions = Arrays.asList(getResources().getStringArray(R.array.gesture_action_values));
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(new ActionAdapter(this, actions.subList(1, 3)));
    }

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
        public final List<String> values;

        public ActionAdapter(ActionChooserActivity activity, List<String> values) {
            this.activity = activity;
            this.values = values;
        }

        /**
         * The chosen action goes back to the caller as a shortcut that the home screen runs; for
         * an app, the launchable apps load in the background and a list of them picks one.
         */
        public void callback(String value) {
            if ("custom_app".equals(value)) {
                activity.progressDialog = ProgressDialog.show(activity, null,
                        activity.getString(R.string.backgrounded_dialog_loading), true);
                new Thread(new DispatchingRunnable(activity)).start();
                return;
            }
            activity.deliverAction(new Intent("projekt.launcher.action.START_ACTION")
                            .setPackage(activity.getPackageName()).putExtra("action", value), label(value),
                    Intent.ShortcutIconResource.fromContext(activity, R.mipmap.ic_launcher));
        }

        /** The action's name, as the gestures' list shows it. */
        private String label(String value) {
            int index = Arrays.asList(activity.getResources().getStringArray(R.array.gesture_action_values)).indexOf(value);
            return activity.getResources().getStringArray(R.array.gesture_action_entries)[index];
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(label(values.get(position)));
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
