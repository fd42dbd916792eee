package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment

/**
 * Hides the pad fragment's input panel whenever a history result arrives, whatever its boolean
 * value, and does nothing if inputFragment is null.
 */
class WordSearchPadListener(@JvmField val padFragment: WordSearchPadFragment) :
    WordSearchActivity.HistoryCallback {
    override fun onResult(result: Boolean) {
        padFragment.inputFragment?.hideInputPanel2()
    }
}
