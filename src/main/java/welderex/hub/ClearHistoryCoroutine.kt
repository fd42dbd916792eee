package welderex.hub

import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearHistoryCoroutine(private val viewModel: VoiceTranslationViewModel) {
    fun run() {
        (viewModel.historyDao.value as TranslationVoiceHistoryDao).clear()
        // A null login state counts as logged out.
        val loggedIn = viewModel.isLoggedIn.value ?: false
        // The reload runs on the IO dispatcher in viewModelScope, which cancels it when the view
        // model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadAndPostJob(viewModel, loggedIn).run()
        }
    }
}
