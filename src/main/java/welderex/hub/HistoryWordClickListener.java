/*
 * Handles a tap on one entry of the English lookup history list by passing that word's uwid to the
 * adapter's item-click callback.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter;
import cn.telleto.android.digitize.pojo.DictWord;

public final class HistoryWordClickListener implements View.OnClickListener {
    public final LookupEnglishHistoryAdapter adapter;
    public final DictWord word;

    public HistoryWordClickListener(LookupEnglishHistoryAdapter lookupEnglishHistoryAdapter, DictWord dictWord) {
        this.adapter = lookupEnglishHistoryAdapter;
        this.word = dictWord;
    }

    @Override
    public final void onClick(View view) {
        LookupEnglishHistoryAdapter adapter = this.adapter;
        // The callback is read at click time, so one set after this listener was created still
        // applies. With none set the tap does nothing, and a null word sends null.
        kotlin.jvm.functions.Function1<String, kotlin.Unit> paramFunction = adapter.getOnItemClick();
        if (paramFunction != null) {
            DictWord dictWord = this.word;
            paramFunction.invoke(dictWord != null ? dictWord.getUwid() : null);
        }
    }
}
