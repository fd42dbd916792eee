/*
 * A long-click listener that passes its holder, adapter and the pressed view to one of two static
 * BaseQuickAdapter helpers, chosen by the mode fixed at construction.
 */
package welderex.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 多态合并: 用 int mode 区分两种 lambda 实现.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public final BaseViewHolder holder;
    public final BaseQuickAdapter adapter;

    public ItemLongClickListener(BaseViewHolder holder, BaseQuickAdapter adapter, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The helper's boolean becomes the onLongClick result, telling Android whether the long
        // click was consumed; mode 0 uses c, every other mode b.
        switch (mode) {
            case 0:
                return BaseQuickAdapter.c(holder, adapter, v);
            default:
                return BaseQuickAdapter.b(holder, adapter, v);
        }
    }
}
