/*
 * Expands a word's definition in a collection list when its hint is clicked. It hides the hint
 * view, shows the content layout and records the clicked row as the adapter's selected position.
 * Before the selection moves, the previously selected row is refreshed with notifyItemChanged so
 * it can redraw for its new state. The node is captured but only null-checked here.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionWordContentAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class HideDefineHintClickListener implements View.OnClickListener {
    public final CollectionWordContentAdapter adapter;
    public final BaseViewHolder helper;
    public final LinearLayout contentLayout;
    public final TextView hideDefineHint;
    public final FavoriteNode temp;

    public HideDefineHintClickListener(
        TextView textView,
        CollectionWordContentAdapter adapter,
        LinearLayout linearLayout,
        BaseViewHolder baseViewHolder,
        FavoriteNode favoriteNode
    ) {
        this.hideDefineHint = textView;
        this.adapter = adapter;
        this.contentLayout = linearLayout;
        this.helper = baseViewHolder;
        this.temp = favoriteNode;
    }

    @Override
    public final void onClick(View view) {
        CollectionWordContentAdapter collectionWordContentAdapter = this.adapter;
        LinearLayout linearLayout = this.contentLayout;
        TextView textView = this.hideDefineHint;
        BaseViewHolder baseViewHolder = this.helper;
        // Each check throws if its captured value is null, before any view is touched.
        Intrinsics.checkNotNullParameter(textView, "$hide_define_hint");
        Intrinsics.checkNotNullParameter(collectionWordContentAdapter, "this$0");
        Intrinsics.checkNotNullParameter(linearLayout, "$content_ll");
        Intrinsics.checkNotNullParameter(baseViewHolder, "$helper");
        Intrinsics.checkNotNullParameter(this.temp, "$temp");
        // Acts only while the hint is not GONE. Once hidden, further clicks do nothing.
        if (textView.getVisibility() != View.GONE) {
            // This is read before setSelectedPosition below, so it is still the old row; null
            // means no row was selected and nothing is refreshed.
            Integer num = collectionWordContentAdapter.getSelectedPosition();
            if (num != null) {
                collectionWordContentAdapter.notifyItemChanged(num.intValue());
            }
            linearLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // The layout position is read at click time, so the row's current place is recorded
            // even if the list shifted after binding.
            collectionWordContentAdapter.setSelectedPosition(baseViewHolder.getLayoutPosition());
        }
    }
}
