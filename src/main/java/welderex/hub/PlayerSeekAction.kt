/*
 * Seeks the activity's player fragment to the timestamp; does nothing if that fragment is null.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity

class PlayerSeekAction(val activity: VideoPlayerActivity) : (Long) -> Unit {

    override fun invoke(timestamp: Long) {
        activity.videoPlayerFragment?.seekTo(timestamp)
    }
}
