/*
 * Displays a grid's rows and columns as a line of text that cannot be selected.
 */
package projekt.launcher.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import projekt.launcher.R;

/** Shows the grid that a rows and columns setting gives. */
public class GridPreviewPreference extends Preference {

    public GridPreviewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectable(false);
    }

    public void update(int rows, int columns) {
        // Fills the grid_preview string with rows first and columns second, so update(5, 4) passes
        // 5 and then 4.
        setSummary(getContext().getString(R.string.grid_preview, rows, columns));
    }
}
