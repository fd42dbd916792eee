/*
 * Plays a list of pronunciations one after another, passing each next item through a channel. The
 * loop receives once per list entry. Each finished sound, or each entry without a name, calls
 * sendNext, which advances the shared played position and sends that entry.
 */
package cn.telleto.android.digitize.module.base

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.DictWord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 播放 Channel 中自动完成写入的列表中 Pronounce 的发音
 */
internal suspend fun BaseViewModel.playPronounceList(
    scope: CoroutineScope,
    uwid: String,
    pronList: MutableList<DictWord.DictPronounce>,
    pronChannel: Channel<DictWord.DictPronounce>,
    playedPos: Ref.IntRef,
) {
    val pronCount = pronList.size
    // Launched in the view model scope so the caller does not wait on the send. For example, with
    // three entries and playedPos 0, successive calls send index 1, then index 2, and a third call
    // sends nothing.
    fun sendNext() {
        viewModelScope.launch {
            if (playedPos.element < pronList.size - 1) {
                pronChannel.send(
                    pronList[++ playedPos.element]
                )
            }
        }
    }
    // 将多个音频文件按照自动播放列表播放
    for (i in 0 until pronCount) {
        // This suspends until an item arrives, so the first item has to be sent from outside,
        // since sendNext only runs after a receive.
        val pron = pronChannel.receive()
        // An entry with no name is skipped but still triggers the next send, so later sounds play.
        if (pron.name.isNullOrEmpty()) {
            sendNext()
            continue
        }

        // 播放完当前的之后播放下一个
        playSound(scope,null, uwid, pron.name, pron.lang) {
            sendNext()
        }
    }
}
