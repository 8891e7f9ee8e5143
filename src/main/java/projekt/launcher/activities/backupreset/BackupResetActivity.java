package projekt.launcher.activities.backupreset;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The backup, restore and reset screen.
 */
public class BackupResetActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BackupResetActivity.class));
    }
}
