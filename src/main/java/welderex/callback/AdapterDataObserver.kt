/*
 * Forwards an observed value into the adapter held by a VideoMicrolessonActivity, and kind decides
 * how the value is read. With kind 0 the value is a map that becomes the adapter's selectedIds,
 * followed by a full redraw. With any other kind the value is a list that replaces the items of a
 * BaseQuickAdapter.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.adapter.VideoMicrolessonAdapter
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * kind is fixed at construction, so each instance expects only one shape of value for its whole
 * life.
 */
class AdapterDataObserver(
    private val activity: VideoMicrolessonActivity,
    private val kind: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the observed value is not a HashMap.
                val holder = value as HashMap<*, *>
                @Suppress("UNUSED_VARIABLE")
                val placeholder: Int = 0
                // When the activity has no adapter yet, the update is dropped and never replayed.
                val videoAdapter: VideoMicrolessonAdapter? = activity.adapter
                if (videoAdapter != null) {
                    videoAdapter.selectedIds = holder
                    // A full redraw is used because a change in selection can touch any row.
                    videoAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as MutableList<Any?>
                @Suppress("UNUSED_VARIABLE")
                val placeholder: Int = 0
                @Suppress("UNCHECKED_CAST")
                val quickAdapter = activity.adapter as BaseQuickAdapter<Any?, *>?
                quickAdapter?.setNewData(items)
            }
        }
    }
}
