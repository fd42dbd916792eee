/*
 * A click listener that passes its holder, adapter and the clicked view to one of two static
 * BaseQuickAdapter helpers, chosen by the mode fixed at construction.
 */
package welderex.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 多态合并: 用 int mode 区分两种 lambda 实现.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * Both fields are passed on unchanged; neither is checked for null here.
     */
    public final BaseViewHolder holder;
    public final BaseQuickAdapter adapter;

    public ItemClickListener(BaseViewHolder holder, BaseQuickAdapter adapter, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 calls e; every other mode, e.g. 1 or 7, calls d.
        switch (mode) {
            case 0:
                BaseQuickAdapter.e(holder, adapter, v);
                break;
            default:
                BaseQuickAdapter.d(holder, adapter, v);
        }
    }
}
