/*
 * Copies an observed id-to-flag map into the activity's adapter as its selection and redraws every
 * row; nothing happens when the adapter is null.
 */
package welderex.hub

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity

class MicrolessonDataObserver(private val activity: VideoMicrolessonActivity) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any) {
        val map = t as HashMap<Int, Boolean>
        activity.adapter?.apply {
            selectedIds = map
            notifyDataSetChanged()
        }
    }
}
