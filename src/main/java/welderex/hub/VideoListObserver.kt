/*
 * Pushes each emitted value, cast unchecked to a nullable DictVideo list, into the activity's
 * adapter through setNewData. Nothing happens when the adapter is null.
 */
package welderex.hub

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity

class VideoListObserver(val activity: VideoMicrolessonActivity) : Observer<Any?>{
    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val videoList = t as List<DictVideo>?
        activity.adapter?.setNewData(videoList)
    }
}
