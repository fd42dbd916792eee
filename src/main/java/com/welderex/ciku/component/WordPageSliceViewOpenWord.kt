package com.welderex.ciku.component

import com.welderex.framework.repo.extension.setVisible

/**
 * Builds a handler that switches the slice view from the full-sentence page to the word with the
 * given uwid. The new uwid and loadSourceId of -1 are set before invalidate2, so that redraw uses
 * them.
 */
internal val wordPageSliceViewOpenWord = { sliceView: WordPageSliceView ->
    { uwid: Int ->
        sliceView.fullSentencePageView?.setVisible(false)
        sliceView.fullSentenceViewShowListener?.onFullSentenceShow()
        sliceView.fullSentencePageInBackStack = true
        sliceView.titleLabel?.setVisible(false)
        sliceView.setVisible(true)
        sliceView.loadSourceId = -1
        sliceView.currentUwid = uwid
        sliceView.invalidate2()
    }
}
