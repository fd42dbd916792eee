/*
 * Runnable that marks one header as highlighted in a WordsIndexListFragment's adapter, then
 * rebinds the item at a fixed position. The header must be a WordIndexHeaderInfo, whose name is
 * what the adapter receives; any other MultiItemEntity makes the cast throw ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment;
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class HeaderUpdateTask implements Runnable {

    public final WordsIndexListFragment fragment;
    public final MultiItemEntity headInfo;
    /**
     * Captured when the task is built, so if the list changes before run, this index may point at
     * another item.
     */
    public final int position;

    public HeaderUpdateTask(WordsIndexListFragment fragment, MultiItemEntity headInfo, int position) {
        this.fragment = fragment;
        this.headInfo = headInfo;
        this.position = position;
    }

    @Override
    public final void run() {
        WordsIndexListFragment owner = fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        MultiItemEntity header = headInfo;
        Intrinsics.checkNotNullParameter(header, "$headInfo");

        owner.getAdapter().setHighlightedHeader(((WordIndexHeaderInfo) header).getName());
        // 776 is passed as the payload for a partial rebind
        owner.getAdapter().notifyItemChanged(position, 776);
    }
}
