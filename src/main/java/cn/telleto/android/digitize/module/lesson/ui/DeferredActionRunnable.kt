/*
 * Runs one of two deferred UI jobs. With action 0 it captures the share-content view of an
 * ExamResultShareNewActivity as a bitmap and hands it to a ShareToChannelCallback for the channel
 * string in target. Any other action makes a ReviewStudyActivity scroll to its current item.
 * Arguments are cast per action, so the wrong types throw ClassCastException.
 */
package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.databinding.ActivityReviewStudyBinding
import cn.telleto.android.digitize.repo.system.BitmapApi

// Runs one of several posted UI actions, chosen by [action].
class DeferredActionRunnable(private val action: Int, private val argument:Any, private val target: Any) : Runnable {
    override fun run() {
        when (action) {
            0->{
                val activity = argument as ExamResultShareNewActivity
                val channel = target as String
                BitmapApi.captureViewBitmap(
                    activity.window, activity.dataBinding.cvShareContent,
                    ShareToChannelCallback(activity, channel)
                )
            }
            else->{(target as ReviewStudyActivity).scrollToCurrent(argument as ActivityReviewStudyBinding, target)}
        }
    }
}
