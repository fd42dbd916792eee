/*
 * Finishes a card-filter flip on the review screen. When the animation starts, it switches the
 * activity's card adapter to a show type chosen from showWrongCards. When it ends, it runs the
 * optional callback, posts true to the view model's flag, and after a 300 ms delay posts true to
 * auto-play.
 */
package welderex.hub

import android.view.animation.Animation
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CardFilterAnimationListener(
    @JvmField val showWrongCards: Boolean,
    @JvmField val activity: ReviewStudyActivity,
    @JvmField val callback: (() -> Unit)?
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        callback?.invoke()
        activity.viewModel.flagLiveData.postValue(true)
        // This runs on the activity's coroutine scope, so the delayed auto-play post belongs to
        // that scope. The 300 ms wait places auto-play after the flag update.
        activity.launch {
            delay(300)
            activity.viewModel.autoPlayLiveData.postValue(true)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {
        // True selects TYPE_ALL and false selects TYPE_WRONG. A null adapter skips the change.
        if (showWrongCards) {
            activity.cardAdapter?.setShowType(ReviewStudyCardAdapter.SHOWTYPE.TYPE_ALL)
        } else {
            activity.cardAdapter?.setShowType(ReviewStudyCardAdapter.SHOWTYPE.TYPE_WRONG)
        }
    }
}
