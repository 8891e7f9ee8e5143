package projekt.launcher;

import projekt.launcher.activities.KustomAutoFinishActivity;

/**
 * A second home activity, enabled only while the settings send the HOME intent, so that the
 * system asks which home app to use. It finishes at once.
 */
public class ProjektDummyLauncher extends KustomAutoFinishActivity {
}
