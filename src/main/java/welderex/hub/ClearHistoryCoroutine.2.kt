package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ClearHistoryCoroutine {
    /**
     * The dialog closes before the IO work. The UI reset runs only after the store has been
     * cleared.
     */
    suspend fun clearHistory(dialog: DialogInterface?, fragment: SearchHistoryFragment) {
        dialog?.dismiss()
        withContext(Dispatchers.IO) {
            fragment.viewModel
            SearchHistoryStore.clearAll()
        }
        // Back to the first page, so the reload starts from page 0 of the emptied store.
        fragment.currentDataPage = 0
        fragment.historyWordAdapter.setNewData(null)
        fragment.loadHistoryWords()
    }
}
