package com.android.launcher3.folder;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.launcher3.AbstractFloatingView;

/**
 * An open folder with its name view.
 */
public class Folder extends AbstractFloatingView {

    public TextView folderName;
    /** The folder's options dialog. */
    public Dialog folderDialog;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Holds the label of the folder that owns it. */
    public static final class LabelHolder {
        public final Folder this$0;

        public LabelHolder(Folder folder) {
            this$0 = folder;
        }
    }

    /** Once the close animation ends, the folder leaves the layer it was shown in. */
    public void onCloseComplete() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
