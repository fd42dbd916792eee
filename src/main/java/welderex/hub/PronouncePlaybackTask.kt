package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import kotlinx.coroutines.delay

/**
 * 延迟300毫秒后继续播放发音序列。
 *
 * @param iterator 发音迭代器
 * @param presenter 播放处理者
 * @param activity 当前页面
 * @param animViews 动画视图
 * @param mediaPlayListener 播放监听
 */
suspend fun playPronounceSequenceDelayed(
    iterator: Iterator<DictWord.DictPronounce>, presenter: BasePresenter, activity: BaseActivity,
    animViews: List<AudioImageView>,
    mediaPlayListener: MediaPlayListener, uniqueId: String
) {
    // The delay suspends, so cancelling the calling coroutine during the wait stops the sequence
    // before playback continues.
    delay(300) // 延迟300毫秒

    // 延迟后，调用 playPronounceSequence 方法处理实际播放逻辑
    BasePresenter.playPronounceSequence(iterator, presenter, activity, animViews, mediaPlayListener, uniqueId)
}
