/*
 * Routes a list-item click by classId. Case 0 treats holder as the clicked DictWord, adapter as a
 * BookWordsAdapter and item as the row entity, and opens either a word search or the word page
 * through the adapter's activity. Every other value passes holder, adapter, item and the view on
 * to BaseProviderMultiAdapter.g.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo;
import cn.telleto.android.digitize.pojo.DictWord;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemClickDispatcher2 implements View.OnClickListener {
    public final int classId;
    public final Object holder;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public ItemClickDispatcher2(int i, RecyclerView.Adapter adapter, Object holder, Object item) {
        this.classId = i;
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        Object item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        Object holder = this.holder;
        switch (classId) {
            case 0:
                DictWord dictWord = (DictWord) holder;
                BookWordsAdapter wordsAdapter = (BookWordsAdapter) adapter;
                MultiItemEntity entity = (MultiItemEntity) item;
                Intrinsics.checkNotNullParameter(wordsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(entity, "$item");
                // Words without details open a search instead of the word page.
                if (Intrinsics.areEqual(dictWord != null ? dictWord.getType() : null, "nodetails")) {
                    BaseActivity baseActivity = wordsAdapter.activity;
                    String key = dictWord.getKey();
                    // In the nodetails case the search uses the word's key, not its uwid.
                    baseActivity.openWordSearch(key);
                    break;
                } else {
                    // A null dictWord gives a null type, which fails the comparison, so it also
                    // lands here. The entity must be a BookUnitWordChildInfo or the cast throws,
                    // and a null uwid leaves the click without effect.
                    String uwid = ((BookUnitWordChildInfo) entity).getUwid();
                    if (uwid != null) {
                        wordsAdapter.activity.openWordPage(0, true, uwid);
                    }
                    break;
                }
            default:
                BaseProviderMultiAdapter.g((BaseViewHolder) holder, (BaseProviderMultiAdapter) adapter, (BaseItemProvider) item, view);
                break;
        }
    }
}
