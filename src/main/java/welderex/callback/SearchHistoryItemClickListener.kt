/*
 * Opens a word when a search-history or hot-word list item is tapped, with the mode picking which
 * list. The scroll listener side does nothing.
 */
package welderex.callback

import android.view.View
import androidx.core.widget.NestedScrollView
import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment
import cn.telleto.android.digitize.pojo.HotWordInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SearchHistoryItemClickListener(private val fragment: SearchHistoryFragment, private val mode: Int)
    : NestedScrollView.OnScrollChangeListener, OnItemClickListener {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // 滚动时无需处理
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            // Negative positions such as -1 are ignored. The item is read from the fragment's own
            // adapter, not from the adapter passed in.
            0 -> if (position >= 0)
                fragment.openWordByUwid(fragment.historyWordAdapter.getItem(position) as String?)
            else -> if (position >= 0)
                // A null item or a null uwid passes null on to openWordByUwid.
                fragment.openWordByUwid((fragment.hotWordAdapter.getItem(position) as HotWordInfo?)?.uwid)
        }
    }
}
