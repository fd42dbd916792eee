/*
 * Receives one pronunciation from the channel for each entry in the list and asks the view model
 * to play it; when a playback completes, onPronouncePlayed is launched in the view model's scope.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.pojo.DictWord

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

suspend fun pronounceReceiver(pronounceList: MutableList<DictWord.DictPronounce>, pronounceChannel: Channel<DictWord.DictPronounce>, viewModel: BaseRepository, scope: CoroutineScope, word: String, repo: DeleteTarget) {
    for (i in pronounceList.indices) {
        val pronounce = pronounceChannel.receive()
        // Entries without a name are still taken from the channel but are not played.
        if (pronounce.name.isNullOrEmpty()) continue
        viewModel.playAudio(scope,
            word = word,
            pron = pronounce.name,
            lang = pronounce.lang,
            onPlayComplete = {
                viewModel.viewModelScope.launch {
                    onPronouncePlayed(repo, pronounceList, pronounceChannel)
                }
                })
    }
}
