/*
 * Plays a word's pronunciation when its sound control is tapped. The pronunciation name and
 * language come from the tapped view's tag, while the word id comes from the row's item. Nothing
 * happens when the view is null, its tag is not a DictPronounce, or the adapter has no view model.
 */
package cn.telleto.android.digitize.module.memorize.adapter;

import android.view.View;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.base.BaseViewModel;
import cn.telleto.android.digitize.module.memorize.vm.BookWordsViewModel;
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.widgets.AudioImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class PronounceClickListener implements View.OnClickListener {

    public final BookUnitWordsAdapter adapter;
    public final MultiItemEntity item;

    public PronounceClickListener(BookUnitWordsAdapter adapter, MultiItemEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view != null ? view.getTag() : null;
        DictWord.DictPronounce pronounce = tag instanceof DictWord.DictPronounce ? (DictWord.DictPronounce) tag : null;
        if (pronounce != null) {
            BookWordsViewModel vm = this.adapter.getViewModel();
            if (vm != null) {
                // The AudioImageView is looked up inside the tapped view by R.id.play_sound, and
                // the item must be a BookUnitWordChildInfo for the cast to succeed.
                BaseViewModel.playSound(vm, this.adapter.getActivity(), (AudioImageView) view.findViewById(R.id.play_sound),
                        ((BookUnitWordChildInfo) this.item).getUwid(), pronounce.getName(), pronounce.getLang(), null,
                        BookUnitWordsAdapterChildBindItemCallback.INSTANCE, 768);
            }
        }

    }
}
