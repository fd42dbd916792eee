/*
 * A suspend function object that clears one of two histories, chosen by the constructor used to
 * build it. The view-model path clears the voice DAO and reloads on a background coroutine. The
 * fragment path clears the search store off the main thread and then resets the fragment's paging
 * and list.
 */
package welderex.hub

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Clears a history: the voice translation one (viewModel) or the search one (dialog, fragment).
 */
class ClearHistoryCoroutine private constructor(
    private val viewModel: VoiceTranslationViewModel?,
    private val dialog: DialogInterface?,
    private val fragment: SearchHistoryFragment?
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: VoiceTranslationViewModel, unused: Any?) : this(viewModel, null, null)
    constructor(dialog: DialogInterface?, fragment: SearchHistoryFragment) : this(null, dialog, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // A non-null fragment only comes from the dialog constructor, so this check selects the
        // search-history path.
        if (fragment != null) clearHistory(dialog, fragment) else run()
    }

    fun run() {
        // This requires the instance to have been built with the view-model constructor. Otherwise
        // the !! throws.
        val viewModel = viewModel!!
        (viewModel.historyDao.value as TranslationVoiceHistoryDao).clear()
        // A missing login value counts as logged out. The flag is read before the launch, so the
        // job sees the value from this moment.
        val loggedIn = viewModel.isLoggedIn.value ?: false
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadAndPostJob(viewModel, loggedIn).run()
        }
    }

    /**
     * The store is cleared on the IO dispatcher. The fragment is reset afterwards, back on the
     * caller's context, so the reload cannot see old entries.
     */
    suspend fun clearHistory(dialog: DialogInterface?, fragment: SearchHistoryFragment) {
        dialog?.dismiss()
        withContext(Dispatchers.IO) {
            fragment.viewModel
            SearchHistoryStore.clearAll()
        }
        // Paging restarts from page 0 and the list is emptied before loading, so old rows are not
        // mixed with the new first page.
        fragment.currentDataPage = 0
        fragment.historyWordAdapter.setNewData(null)
        fragment.loadHistoryWords()
    }
}
