/*
 * Invoking it forwards onStop to VideoPlayerActivity1's video fragment, if there is one.
 */
package cn.telleto.android.digitize.module.home.ui

internal class VideoPlayerStopSecondary(private val activity: VideoPlayerActivity1) : () -> Unit {

    override fun invoke() {
        activity.videoFragment?.onStop()
    }
}
