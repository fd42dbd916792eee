/*
 * Handles window insets and history-list clicks for HomeMainFragmentV6. The inset handler pushes
 * the toolbar below the system bars. A tap opens the entry's word detail, and a long press deletes
 * it from the database and then from the adapter. Both list handlers read the word string from the
 * historyAdapter data at the clicked position.
 */
package welderex.callback

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.android.material.appbar.CollapsingToolbarLayout

class HomeFragmentListener(val fragment: HomeMainFragmentV6) : OnApplyWindowInsetsListener, OnItemClickListener,
    OnItemLongClickListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        fragment.dataBinding.apply {
            // The cast throws unless the toolbar's parent is a CollapsingToolbarLayout, and
            // reassigning layoutParams requests a layout with the new margin.
            val layoutParams = toolBar.layoutParams as CollapsingToolbarLayout.LayoutParams
            layoutParams.topMargin = systemBarsInsets.top
            toolBar.layoutParams = layoutParams
        }
        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The !! throws if historyAdapter or its data is null.
        val wordInfo = WordExtraInfo(fragment.historyAdapter?.data!![position] as String)
        wordInfo.gtype = "10035"
        fragment.openWordDetail(wordInfo)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        DBHistoryWordApi.deleteHistoryWord(fragment.historyAdapter?.data!![position] as String)
        // The string was read before this removal, so the database delete and the adapter removal
        // both target the same entry.
        fragment.historyAdapter?.remove(position)
        // Returning true marks the long press as handled.
        return true
    }
}
