package projekt.launcher.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks an icon for an app from the icon packs, with a search field over the icons.
 */
public class ChooseIconActivity extends AppCompatActivity {

    /** True while the search field is closed, so the icons are shown unfiltered. */
    public boolean searchClosed = true;

    public void updateSearchState(boolean closed) {
        searchClosed = closed;
        invalidateOptionsMenu();
    }
}
