/*
 * Handles child clicks in the review word list and acts only on the iv_point view. A signed-out
 * user gets a dialog asking them to sign on, and its confirm action runs ConfirmDialogListener for
 * the fragment. A signed-in user toggles the clicked word's level; the row is refreshed and the
 * new level is saved through CollectionRepository.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsListFragment;
import cn.telleto.android.digitize.module.lesson.ui.ConfirmDialogListener;
import cn.telleto.android.digitize.pojo.WordIndexInfo;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welderex.framework.api.WelderexAppAccountApi;

import kotlin.Unit;

public final class ReviewWordsClickListener implements OnItemChildClickListener {
    public final ReviewWordsListFragment fragment;

    public ReviewWordsClickListener(ReviewWordsListFragment reviewWordsListFragment) {
        this.fragment = reviewWordsListFragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        Object item;
        int mode = ReviewWordsListFragment.DEFAULT_MODE;
        ReviewWordsListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.getId() == R.id.iv_point) {
            if (!WelderexAppAccountApi.Companion.isLogin()) {
                ActivityHelper.Dialogs.getClass();
                ActivityHelper.Dialogs.showCommonDialogWithCancel(fragment.getContext(), null, (Integer) R.string.add_collection_after_sign_on, R.string.sign_on_now, null, dialog -> {
                    new ConfirmDialogListener(fragment).invoke(dialog);
                    return Unit.INSTANCE;
                });
                return;
            }
            // Negative positions, null items and items that are not WordIndexInfo are ignored
            // without any feedback.
            if (i >= 0 && (item = adapter.getItem(i)) != null && (item instanceof WordIndexInfo)) {
                WordIndexInfo wordIndexInfo = (WordIndexInfo) item;
                // Toggles the word between the lowest and the highest level.
                wordIndexInfo.setLevel(wordIndexInfo.getLevel() <= 1 ? 4 : 1);
                // Worked values: a level of 0 or 1 becomes 4, and a level of 2, 3 or 4 becomes 1.
                // The row is redrawn before saving, so the list shows the change even when uwid is
                // null and nothing is stored.
                adapter.notifyItemChanged(i);
                String uwid = wordIndexInfo.getUwid();
                if (uwid != null) {
                    CollectionRepository.CollectionOps collectionOps = CollectionRepository.CollectionOps;
                    // The level is read back after setLevel, so the stored string is the new
                    // value, such as "4".
                    String valueOf = String.valueOf(wordIndexInfo.getLevel());
                    collectionOps.getClass();
                    CollectionRepository.CollectionOps.saveWordLevel(uwid, valueOf);
                }
            }
        }
    }
}
