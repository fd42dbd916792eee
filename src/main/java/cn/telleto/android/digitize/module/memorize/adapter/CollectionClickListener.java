/*
 * Handles a tap on a word row's collect button by saving the word to a collection folder. It reads
 * the word id from the row's item and does nothing when that id is empty. If the word is not yet
 * collected and the stored default folder id is anything but 99999, it saves straight to that
 * folder and redraws the row. In every other case it opens the add-to-collection dialog and, when
 * one is returned, attaches a dismiss callback holding the adapter and the row position.
 */
package cn.telleto.android.digitize.module.memorize.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo;
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi;
import cn.telleto.android.digitize.repo.system.DBPreferenceApi;
import cn.telleto.android.digitize.widgets.dialog.DialogFactory;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welderex.framework.base.AppBaseDialogFragment;

public final class CollectionClickListener implements View.OnClickListener {

    public final BookUnitWordsAdapter adapter;
    public final MultiItemEntity item;
    public final RecyclerView.ViewHolder holder;

    public CollectionClickListener(BookUnitWordsAdapter adapter, MultiItemEntity item, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // The item must be a BookUnitWordChildInfo, or the cast throws before anything else runs.
        String wordCode = ((BookUnitWordChildInfo) this.item).getUwid();
        // The position is captured at tap time and reused by both the direct save and the dismiss
        // callback.
        int position = this.holder.getAdapterPosition();
        if (wordCode.length() > 0) {
            boolean point = DBCollectionApi.Companion.isWordInCollection(wordCode);
            DBPreferenceApi defaultFolder = new DBPreferenceApi<>("default_scb_fid", 50001);
            // 99999 means no default folder is set, so the user has to pick one
            if (!point) {
                // getValue reads only the stored value; no property metadata is needed
                if (((Number) defaultFolder.getValue(null, null)).intValue() != 99999) {
                    // The literal 1 is the same first argument the dialog path passes, so both
                    // paths save the word the same way.
                    DBCollectionApi.Companion.addCollectionWord2(1, ((Number) defaultFolder.getValue(null, null)).intValue(), wordCode);
                    this.adapter.notifyItemChanged(position);
                    return;
                }
            }

            // Reached when the word is already collected or the stored folder id is 99999.
            BaseActivity activity = this.adapter.getActivity();
            AppBaseDialogFragment dialog = DialogFactory.Companion.showAddCollectionDialog(activity, 1, wordCode);
            if (dialog != null) {
                // A null dialog means no callback is attached, so nothing redraws this row
                // afterwards.
                dialog.setOnDismissCallback(new BookUnitWordsAdapterShowCollectionViewCallback(this.adapter, position));
            }
        }

    }
}
