package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding's lookup of a required view (the view binding library is not served here).
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The first view with the id among the root's descendants, not the root itself, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
