/*
 * Chains pronunciation playback. When invoked with the name of a sound that just ended, it waits
 * 300 ms and plays the next entry from the shared iterator, but only if that name matches its own
 * pronunciation.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

class PlayNextSoundCallback(
    private val pron: DictWord.DictPronounce,
    private val iterator: Iterator<DictWord.DictPronounce>,
    private val model: BaseViewModel,
    private val activity: BaseActivity,
    private val audioViews: MutableList<AudioImageView>,
    private val index: Ref.IntRef,
    private val uwid: String): (String) -> Unit {
    /**
     * Names of other sounds are ignored, so an end event from an unrelated clip does not advance
     * the list.
     */
    override fun invoke(name: String) {
        if (name == pron.name) {
            // runBlocking holds the calling thread through the delay and the call that starts the
            // next sound.
            runBlocking {
                // 延迟300毫秒再播放下一个发音
                delay(300L)
                BaseViewModel.playNextInList(iterator, model, activity, audioViews, index, uwid)
            }
        }
    }
}
