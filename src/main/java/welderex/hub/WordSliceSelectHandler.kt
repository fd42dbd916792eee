/*
 * On a word selection in the slice view, switches to that word only if it is valid.
 */
package welderex.hub

import android.view.View
import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.component.WordPageSliceView

class WordSliceSelectHandler(private val sliceView: WordPageSliceView) :
    (View?, Int, AppHdbDictWord) -> Unit {
    override fun invoke(view: View?, position: Int, appHdbDictWord: AppHdbDictWord) {
        if (!appHdbDictWord.isInvalidWord()) {
            val newUwid = appHdbDictWord.uwid
            // Selecting the current word again does nothing, so its page and audio are kept.
            if (newUwid != sliceView.currentUwid) {
                sliceView.stopAllAudioPlay()
                sliceView.currentUwid = newUwid
                sliceView.pageIndex = 1
                sliceView.refreshPage()
            }
        }
    }

}
