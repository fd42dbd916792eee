/*
 * Calls LoadChatHistoryCoroutine on the IO dispatcher, and only after that block returns posts the
 * constructor flag to chatLoadedLiveData.
 */
package welderex.hub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAndPostJob(private val viewModel: VoiceTranslationViewModel, private val chatHistoryLoaded: Boolean) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            LoadChatHistoryCoroutine(viewModel)
        }
        viewModel.chatLoadedLiveData.postValue(chatHistoryLoaded)
    }
}
