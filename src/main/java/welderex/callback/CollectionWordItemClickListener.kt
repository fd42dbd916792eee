/*
 * Handles a click in one of two ways, chosen by mode. Mode 0 expands the tapped word's definition
 * in a collection list and collapses the row expanded before it, which the adapter tracks in
 * selectedPosition. Any other mode hides the video fragment's retry layout and starts the video
 * again. The untyped constructor arguments are cast on every click, so arguments of the wrong type
 * make the click throw ClassCastException.
 */
package welderex.callback

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.module.collection.adapter.CollectionWordContentAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.media.components.WelderexVideoPlayerFragment

// Arguments are interpreted according to the mode: definition hint, adapter, content layout
// and holder for mode 0; video fragment and four video parameters otherwise.
class CollectionWordItemClickListener(private val first: (Any),
                                      private val second: (Any),
                                      private val third: (Any),
                                      private val fourth: (Any),
                                      private val fifth: (Any),
                                      private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val hideDefineHint = first as TextView
                val adapter = second as CollectionWordContentAdapter
                val contentLayout = third as LinearLayout
                val holder = fourth as BaseViewHolder
                // 显示定义
                // 获取定义窗口是否展开
                if (hideDefineHint.visibility != View.GONE) {
                    // Asks the adapter to rebind the row that was expanded before. This must
                    // happen before selectedPosition is replaced below, or that row's position
                    // would be lost.
                    if (adapter.selectedPosition != null) adapter.notifyItemChanged(adapter.selectedPosition!!)
                    // 展示本次的定义
                    contentLayout.visibility = View.VISIBLE
                    hideDefineHint.visibility = View.GONE
                    // 记录本次展开
                    adapter.selectedPosition = holder.layoutPosition
                }
            }
            else -> {
                val fragment = first as WelderexVideoPlayerFragment
                val contentUrl = second as String
                val isTrial = third as String
                val isCut = fourth as String
                val contentId = fifth as String
                // The retry layout is hidden first. The four strings are then passed to setupVideo
                // in the same order they were given to the constructor.
                fragment.viewBinding.rlRetry.visibility = View.GONE
                fragment.setupVideo(contentUrl, isTrial, isCut, contentId)
            }
        }
    }
}
