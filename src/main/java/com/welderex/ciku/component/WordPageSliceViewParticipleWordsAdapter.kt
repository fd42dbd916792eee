package com.welderex.ciku.component

import com.welderex.ciku.AppHdbDictWord

/**
 * Forwards a participle selection with the full suggestion list; the item text is ignored. A null
 * list throws here.
 */
internal val wordPageSliceViewParticipleWordsAdapter = { sliceView: WordPageSliceView, suggestionWords: () -> List<AppHdbDictWord>? ->
    { index: Int, item: String ->
        sliceView.onParticipleItemSelected(suggestionWords()!!, index)
    }
}
