/*
 * A dialog click listener with two behaviours selected by kind, which each constructor fixes: kind
 * 0 renames a drawer folder and kind 1 renames an item in a drawer tab. The two modes share the
 * untyped fields target and editor, so onClick casts them back to the types the matching
 * constructor stored. In kind 0 a new folder with the typed title replaces the old one, and the
 * folder list is saved and reloaded. In kind 1 the item's title is updated, and the item is
 * removed and reinserted at the same position so the tab adapter shows the change.
 */
package com.android.launcher3;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Objects;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;
import projekt.launcher.providers.DrawerFolderInfo;

public final class FolderNameDialogListener implements DialogInterface.OnClickListener {

    /**
     * Typed as Object because each kind stores different types here; onClick casts them according
     * to kind.
     */
    public final Object target, editor;
    /**
     * kind is 0 from the adapter constructor and 1 from the tab constructor; position is the list
     * index being renamed.
     */
    public final int kind, position;
    public final DrawerFolderInfo info;

    public FolderNameDialogListener(DrawerFolderFragment.FolderAdapter adapter, EditText editText,
                             DrawerFolderInfo info, int position) {
        this.kind = 0;
        this.target = adapter;
        this.editor = editText;
        this.info = info;
        this.position = position;
    }

    public FolderNameDialogListener(DrawerFolderInfo info, ChooserBinding dialogBinding,
                             DrawerTabFragment drawerTabFragment, int position) {
        this.kind = 1;
        this.info = info;
        this.target = dialogBinding;
        this.editor = drawerTabFragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                var adapter = (DrawerFolderFragment.FolderAdapter) target;
                var nameEditor = (EditText) editor;
                var info = this.info;
                int position = this.position;

                Objects.requireNonNull(adapter);

                // 创建新的分页文件夹
                var destFolderInfo = new DrawerFolderInfo();
                destFolderInfo.setTitle(nameEditor.getText().toString());
                // The new folder takes over the old folder's contents and tab, so only the title
                // differs.
                destFolderInfo.contents = info.contents;
                destFolderInfo.tabIdForFolder = info.tabIdForFolder;
                adapter.fragment.folders.add(destFolderInfo);
                adapter.fragment.saveFolder(destFolderInfo);

                // 删除旧的分页文件夹
                if (position < adapter.fragment.folders.size()) {
                    adapter.fragment.folders.remove(position);
                    adapter.notifyItemRangeRemoved(position, 1);
                }

                adapter.fragment.saveFolder(null);
                adapter.fragment.folderAdapter.notifyDataSetChanged();
                adapter.fragment.reloadFolders();
                // Clears dragDisabled so that dragging works again once the rename is done.
                adapter.fragment.dragDisabled = false;
                dialog.dismiss();
            }
            break;

            default: {
                var appItem = (FolderInfo) info;
                var dialogBinding = (ChooserBinding) target;
                var drawerTabFragment = (DrawerTabFragment) editor;
                var position = this.position;

                // Each check throws if its value is null, before any title or adapter is touched.
                Intrinsics.checkNotNullParameter(appItem, "$editingItem");
                Intrinsics.checkNotNullParameter(dialogBinding, "$dialogBinding");
                Intrinsics.checkNotNullParameter(drawerTabFragment, "this$0");

                //noinspection ConstantConditions
                appItem.setTitle(((EditText) dialogBinding.edit).getText().toString());
                int tabIndex = DrawerTabFragment.TAB_INDEX;
                // Removing and reinserting the same item at the same index makes the adapter
                // rebind it with its new title.
                drawerTabFragment.getAdapter().removeItem(position);
                drawerTabFragment.getAdapter().insertItem(position, appItem);
                drawerTabFragment.refreshTabs();
            }
        }
    }
}
