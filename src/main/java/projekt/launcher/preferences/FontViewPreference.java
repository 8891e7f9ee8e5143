package projekt.launcher.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.android.launcher3.PreferenceActionHandler;
import com.android.launcher3.PreferenceChangeListener;
import com.android.launcher3.TaskRunner;

import projekt.launcher.App;

/**
 * The typography screen's sample: its title in the primary font and its summary in the secondary
 * one, shown again when a font or the text style changes.
 */
public class FontViewPreference extends Preference {
    /** Held here: the settings keep their listeners only weakly. */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);

    public FontViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getPrefs().registerPreferenceListener(preferenceListener);
    }

    public void refreshPreview() {
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TaskRunner.post("primary", new PreferenceActionHandler(new TextView[]{(TextView) holder.findViewById(android.R.id.title)}));
        TaskRunner.post("secondary", new PreferenceActionHandler(new TextView[]{(TextView) holder.findViewById(android.R.id.summary)}));
    }
}
