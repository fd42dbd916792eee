/*
 * Boolean callback that, on each call, launches a coroutine on the main dispatcher in the history
 * fragment and applies HistoryVisibilityUpdater with that value.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishV5HistoryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchHistoryObserver(private val fragment: SearchEnglishV5HistoryFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.launch(Dispatchers.Main) {
            HistoryVisibilityUpdater(fragment, p1).invoke(this)
        }
    }
}
