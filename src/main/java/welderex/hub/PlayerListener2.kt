/*
 * Callback contract for player events: start, stop, preparation, loading, seeking, track listing
 * and selection, frame capture, completion and errors.
 */
package welderex.hub

import android.graphics.Bitmap
import com.aliyun.player.nativeclass.TrackInfo

interface PlayerListener2 {

    fun onStart()

    fun onTrackSelected(mediaInfo: TrackInfo?)

    /**
     * Passes the available tracks together with the current one; either may be null.
     */
    fun onTrackInfos(infos: MutableList<out TrackInfo>?, currtInfo: TrackInfo?)

    fun onStop()

    fun onError(code: Int, msg: String?)

    fun onCapture(bmp: Bitmap?, w: Int, h: Int)

    fun onCompletion()

    fun onLoadingBegin()

    fun onLoadingEnd()

    fun onLoadingProgress(percent: Int)

    fun onPrepared()

    fun onSeekComplete()
}
