/*
 * Maps one status int onto an AppProgressLayout. A negative status hides the view, stops it and
 * zeroes its progress. At 100 the view is only hidden. Any other value shows the view, starts it
 * if it is not running, and sets the current progress.
 */
package cn.telleto.android.digitize.base.binding

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter

import com.welderex.framework.ui.view.AppProgressLayout

import kotlin.jvm.JvmStatic

object ProgressBindingAdapter {
    @JvmStatic
    @BindingAdapter(value = ["progressSet"])
    fun setProgressStatus(view: AppProgressLayout?, status: Int) {
        when {
            status < 0 -> {
                view?.isGone = true
                // stop the running progress animation
                view?.run {
                    running = false
                    progress = 0
                    progressHandler.removeCallbacks(progressRunnable)
                    postInvalidate()
                }
            }
            status == 100 -> {
                // Only hides the view. running and progress keep their values.
                view?.isGone = true
            }
            else -> {
                view?.isVisible = true
                // start() runs only when running is false, so repeated updates do not restart it.
                // With a null view the check gives null, not false, so nothing is called.
                if (view?.running == false)
                    view.start()
                view?.setCurrentProgress(status)
            }
        }
    }
}
