package com.android.launcher3;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's dialog builder: an AppCompat builder whose params may also be set field by field;
 * create() applies the fields that were set.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    /** Fields a caller may set instead of calling the builder's setters. */
    public static final class Params {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public View mView;
        public boolean mCancelable = true;
        public ListAdapter mAdapter;
        public DialogInterface.OnClickListener mOnClickListener;
        public CharSequence[] mItems;
        public boolean[] mCheckedItems;
        public boolean mIsMultiChoice;
        public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
    }

    public final Params params = new Params();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    /** Kept in params, so that create() does not undo it. */
    @Override
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        params.mCancelable = cancelable;
        return this;
    }

    @Override
    public AlertDialog create() {
        if (params.mTitle != null) {
            setTitle(params.mTitle);
        }
        if (params.mMessage != null) {
            setMessage(params.mMessage);
        }
        if (params.mView != null) {
            setView(params.mView);
        }
        if (params.mAdapter != null) {
            setAdapter(params.mAdapter, params.mOnClickListener);
        } else if (params.mItems != null && params.mIsMultiChoice) {
            setMultiChoiceItems(params.mItems, params.mCheckedItems, params.mOnCheckboxClickListener);
        } else if (params.mItems != null) {
            setItems(params.mItems, params.mOnClickListener);
        }
        super.setCancelable(params.mCancelable);
        return super.create();
    }
}
