/*
 * Receives a loaded pronunciation audio, adds it to the shared audios list, and asks the view
 * model to play it for the captured pronunciation.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.DictWord

class PronounceLoadCallback(
    val pronounce: DictWord.DictPronounce?,
    val audios: ArrayList<PronounceAudio>,
    val viewModel: WordPronounceViewModel
) : Function2<PronounceAudio?, Boolean, Unit> {
    override fun invoke(v: PronounceAudio?, loading: Boolean) {
        // A null audio is not stored, but playPronounce still receives it whenever pronounce is
        // non-null. The loading flag is not read.
        v?.let { audios.add(it) }
        pronounce?.let {
            // Play pronounce audio
            viewModel.playPronounce(viewModel.viewModelScope, v, it, null)
        }
    }
}
