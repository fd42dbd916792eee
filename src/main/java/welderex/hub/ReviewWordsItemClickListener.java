/*
 * Handles a tap on a review-word list row. It publishes the fragment's word ID list as the uwid
 * queue through WelderexAppResApi.Companion, then finds the tapped word's position in that list.
 * Finally it opens either word search or word detail with that position and ID.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsListFragment;
import cn.telleto.android.digitize.pojo.WordExtraInfo;
import cn.telleto.android.digitize.pojo.WordIndexInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welderex.framework.api.WelderexAppResApi;

import java.util.ArrayList;
import java.util.List;

public final class ReviewWordsItemClickListener implements OnItemClickListener {

    public final ReviewWordsListFragment fragment;

    public ReviewWordsItemClickListener(ReviewWordsListFragment reviewWordsListFragment) {
        this.fragment = reviewWordsListFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View it, int i) {
        ArrayList<String> arrayList;
        int i2 = ReviewWordsListFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(it, "view");
        // A negative position is ignored, as is any item that is not a WordIndexInfo, including
        // null.
        if (i >= 0) {
            Object item = baseQuickAdapter.getItem(i);
            if (item != null && (item instanceof WordIndexInfo)) {
                WelderexAppResApi.Companion companion = WelderexAppResApi.Companion;
                ArrayList<String> arrayList2 = ((ReviewWordsState) this.fragment.getViewModel()).wordList;
                // A null list in the view model is replaced by an empty one, so the queue is never
                // set to null.
                if (arrayList2 == null) {
                    arrayList = new ArrayList<>();
                } else {
                    arrayList = arrayList2;
                }
                companion.setUwidQueue(arrayList);
                List<String> arrayList3 = ((ReviewWordsState) this.fragment.getViewModel()).wordList;
                if (arrayList3 == null) {
                    arrayList3 = new ArrayList<String>();
                }
                List<String> list = arrayList3;
                String str = ((WordIndexInfo) item).getUwid();
                // For the list [a, b, c], tapping b gives index 1; a word not in the list gives
                // -1, which the next step clamps to 0.
                int indexOf = list.indexOf(str);
                WordExtraInfo wordExtraInfo = new WordExtraInfo((String) null);
                if (indexOf < 0) {
                    indexOf = 0;
                }
                wordExtraInfo.setUwidIndex(indexOf);
                wordExtraInfo.setWord_uwid(((WordIndexInfo) item).getUwid());
                ReviewWordsState reviewWordsState = (ReviewWordsState) this.fragment.getViewModel();
                // A gtype ID of 10010 routes to word search and every other ID to word detail;
                // both receive the same WordExtraInfo.
                if (BaseRepository.currentGtypeId() == 10010) {
                    this.fragment.openWordSearch(wordExtraInfo);
                } else {
                    this.fragment.openWordDetail(wordExtraInfo);
                }
            }
        }
    }
}
