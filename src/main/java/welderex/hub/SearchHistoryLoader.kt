/*
 * Fetches recent local words through the fragment's view model on the IO dispatcher. When the
 * await returns, it sets them as the history adapter's data.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SearchHistoryLoader(
    private val fragment: SearchEnglishHistoryFragment
) {
    suspend fun load(scope: CoroutineScope) {
        val history = scope.async(Dispatchers.IO) {
            (fragment.viewModel as WordSearchViewModel3).getLocalRecentWords(0, 200, "10035")
        }.await()
        // A null adapter drops the result.
        fragment.historyAdapter?.setNewData(history)
    }
}
