/*
 * Hides the fragment's soft keyboard whenever its scroll view moves vertically, and opens a hot
 * word when one of the fragment's list items is tapped.
 */
package welderex.callback

import android.view.View

import androidx.core.widget.NestedScrollView

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SearchEnglishHistoryListener(val fragment: SearchEnglishHistoryFragment): NestedScrollView.OnScrollChangeListener, OnItemClickListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Horizontal-only scrolls are ignored, and a null keyBoardVisibleListener means nothing
        // happens.
        if (scrollY != oldScrollY) {
            fragment.keyBoardVisibleListener?.visibleKeyBoard(false)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read from fragment.hotWordAdapter rather than the adapter passed in; a null
        // item ends the click silently.
        val item = fragment.hotWordAdapter.getItem(position) ?: return
        fragment.openWordByUwid(item.uwid)
    }
}
