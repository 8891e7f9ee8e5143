/*
 * Routes a click to one of four actions, chosen by which constructor built the listener: pinning a
 * task view, sharing a backup file, deleting a backup file, or drawing a folder icon preview. Each
 * constructor stores a kind code and its four arguments in untyped fields. onClick casts those
 * fields back to the types that constructor took and calls the matching handler, so each
 * constructor's field order must stay in step with its switch case. The backup actions close the
 * given bottom sheet dialog; deletion closes it only when the file was removed.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.launcher3.folder.FolderIcon;
import com.android.quickstep.TaskSystemShortcut;
import com.android.quickstep.views.TaskView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.Arrays;

import projekt.launcher.R;
import projekt.launcher.activities.backupreset.BackupResetActivity;
import projekt.launcher.views.EditBottomSheet;

public final class DialogActionClickListener implements View.OnClickListener {

    // Selects which action onClick performs; set by the constructor used.
    public final int kind;
    /**
     * Constructor arguments kept in call order; their real types depend on kind, so each field
     * means something different per constructor and must be cast exactly as onClick does for that
     * kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DialogActionClickListener(FolderInfo folderInfo, FolderIcon folderIcon, EditBottomSheet editBottomSheet,
            ImageView imageView) {
        // Kind 3 has no case of its own in onClick and reaches the folder preview through the
        // default branch.
        this.kind = 3;
        this.first = folderInfo;
        this.second = folderIcon;
        this.third = editBottomSheet;
        this.fourth = imageView;
    }

    public DialogActionClickListener(DocumentFile backupFile, View view, BackupResetActivity backupResetActivity,
            BottomSheetDialog bottomSheetDialog) {
        this.kind = 2;
        this.first = backupFile;
        this.second = view;
        this.third = backupResetActivity;
        this.fourth = bottomSheetDialog;
    }

    public DialogActionClickListener(TaskSystemShortcut.Pin pin, TaskContext taskContext, TaskView taskView,
            ViewHost viewHost) {
        this.kind = 0;
        this.first = pin;
        this.second = taskContext;
        this.third = taskView;
        this.fourth = viewHost;
    }

    public DialogActionClickListener(BottomSheetDialog bottomSheetDialog, BackupResetActivity backupResetActivity,
            String backupName, DocumentFile backupFile) {
        this.kind = 1;
        this.first = bottomSheetDialog;
        this.second = backupResetActivity;
        this.third = backupName;
        this.fourth = backupFile;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 2 have explicit cases, while 3 and any other value fall to the folder
        // preview, whose casts throw ClassCastException if the fields hold other types.
        switch (this.kind) {
            case 0:
                TaskSystemShortcut.Pin.handlePin((TaskSystemShortcut.Pin) this.first, (TaskContext) this.second, (TaskView) this.third, (ViewHost) this.fourth, view);
                return;
            case 1:
                shareBackup((BottomSheetDialog) this.first, (BackupResetActivity) this.second, (String) this.third, (DocumentFile) this.fourth);
                return;
            case 2:
                deleteBackup((DocumentFile) this.first, (View) this.second, (BackupResetActivity) this.third, (BottomSheetDialog) this.fourth);
                return;
            default:
                previewFolderIcon((FolderInfo) this.first, (FolderIcon) this.second, (EditBottomSheet) this.third, (ImageView) this.fourth);
                return;
        }
    }

    /**
     * Dismisses the dialog first, then sends a SEND intent typed as generic binary data. Its text
     * is share_content filled with the app name and the backup name, and its stream is the
     * backup's URI. The intent goes out through a chooser titled by share_briefing filled with the
     * app name. Each not-null check throws if its argument is null.
     */
    private void shareBackup(BottomSheetDialog bottomSheetDialog, BackupResetActivity backupResetActivity, String str, DocumentFile backupFile) {
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(backupResetActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$backupName");
        Intrinsics.checkNotNullParameter(backupFile, "$file");
        bottomSheetDialog.dismiss();
        Intent type = new Intent("android.intent.action.SEND").setType("application/octet-stream");
        String string = backupResetActivity.getString(R.string.share_content);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.share_content)");
        String format = String.format(string, Arrays.copyOf(new Object[]{backupResetActivity.getString(R.string.app_name), str}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        Intent putExtra = type.putExtra("android.intent.extra.TEXT", format).putExtra("android.intent.extra.STREAM", backupFile.getUri());
        String string2 = backupResetActivity.getString(R.string.share_briefing);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.share_briefing)");
        String format2 = String.format(string2, Arrays.copyOf(new Object[]{backupResetActivity.getString(R.string.app_name)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        backupResetActivity.startActivity(Intent.createChooser(putExtra, format2));
    }

    /**
     * The toast name drops the .backup suffix, so a file named foo.backup is announced as foo. The
     * cached preview, named after the full file name in the cache directory's prof_previews
     * folder, is removed before the backup and whatever its outcome. Only a successful backup
     * delete refreshes the list, closes the dialog and shows the toast. A null file name throws at
     * the not-null checks.
     */
    private void deleteBackup(DocumentFile backupFile, View view, BackupResetActivity backupResetActivity, BottomSheetDialog bottomSheetDialog) {
        Intrinsics.checkNotNullParameter(backupFile, "$file");
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(backupResetActivity, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        String name = backupFile.getName();
        Intrinsics.checkNotNull(name);
        String replace = Strings.replace$default(name, ".backup", "", false, 4);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        File file = new File(context.getCacheDir(), "prof_previews");
        String name2 = backupFile.getName();
        Intrinsics.checkNotNull(name2);
        new File(file, name2).delete();
        if (backupFile.delete()) {
            backupResetActivity.refreshBackups();
            bottomSheetDialog.dismiss();
            Toast.makeText(view.getContext(), backupResetActivity.getString(R.string.backup_delete_successful, new Object[]{replace}), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the folder's icon, then renders the folder icon view into a bitmap shown in
     * imageView. Unlike the other three arguments, imageView gets no not-null check.
     */
    private void previewFolderIcon(FolderInfo folderInfo, FolderIcon folderIcon, EditBottomSheet editBottomSheet, ImageView imageView) {
        Intrinsics.checkNotNullParameter(folderInfo, "$folderInfo");
        Intrinsics.checkNotNullParameter(folderIcon, "$folderIcon");
        Intrinsics.checkNotNullParameter(editBottomSheet, "this$0");
        folderInfo.setFolderIcon(null);
        TextView textView = folderIcon.mFolderName;
        Intrinsics.checkNotNullExpressionValue(textView, "mFolderName");
        // While the folder icon is drawn into the bitmap, the label is hidden and
        // updates are ignored, so the preview shows only the icon; then it is shown as it was.
        int labelVisibility = textView.getVisibility();
        textView.setVisibility(View.GONE);
        folderIcon.ignoreUpdates = true;
        imageView.setImageBitmap(FolderIconPreviewVerifier.toBitmap(folderIcon));
        // Restores the label through the same view held in textView, putting back the visibility
        // saved before the draw.
        folderIcon.mFolderName.setVisibility(labelVisibility);
        folderIcon.ignoreUpdates = false;
        // Set only after the preview bitmap is in place, and only on this path.
        editBottomSheet.suppressAnimation = true;
    }
}
