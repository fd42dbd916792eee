/*
 * Invoking it forwards onStop to the activity's player fragment, if there is one.
 */
package cn.telleto.android.digitize.module.home.ui

internal class VideoPlayerStop(private val activity: VideoPlayerActivity) : () -> Unit {

    override fun invoke() {
        activity.videoPlayerFragment?.onStop()
    }
}
