/*
 * Item-click listener for a BaseQuickAdapter. It forwards each click, with the stored view and
 * context, to EnglishWordShowView.Companion.onItemClick, where the handling happens.
 */
package welderex.hub;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ContentItemClickListener implements OnItemClickListener {
    public final Context context;
    public final EnglishWordShowView owner;

    /**
     * The ContextWrapper is stored as a plain Context and passed on to the companion unchanged.
     */
    public ContentItemClickListener(EnglishWordShowView englishWordShowView, ContextWrapper contextWrapper) {
        this.owner = englishWordShowView;
        this.context = contextWrapper;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        EnglishWordShowView.Companion.onItemClick(this.owner, this.context, baseQuickAdapter, view, i);
    }
}
