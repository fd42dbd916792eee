/*
 * Builds a word click handler that switches the slice view to the tapped word.
 */
package com.welderex.ciku.component

import android.view.View
import com.welderex.ciku.AppHdbDictWord

internal val wordPageSliceViewWordItemClick = { sliceView: WordPageSliceView ->
    { view: View?, position: Int, word: AppHdbDictWord ->
        val uwid = word.uwid
        // Invalid words and taps on the word already shown do nothing. Otherwise audio stops,
        // loadSourceId becomes 1 and the view redraws.
        if (!word.isInvalidWord() && sliceView.currentUwid != uwid) {
            sliceView.stopAllAudioPlay()
            sliceView.currentUwid = uwid
            sliceView.loadSourceId = 1
            sliceView.invalidate2()
        }
    }
}
