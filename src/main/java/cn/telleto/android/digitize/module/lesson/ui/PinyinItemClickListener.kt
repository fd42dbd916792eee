/*
 * Handles a tap on a pinyin item by switching the view model to the word at that position. It then
 * moves the adapter's selection there only when the item exists and its noSvgFlag is false.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class PinyinItemClickListener(
    private val fragment: SchoolBookWordCardsDetailFragment,
    private val adapter: SingleChinesePinyinAdapter
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        fragment.viewModel.changeWordByPos(position)
        // 更新选中状态
        this.adapter.apply {
            val item = getItem(position)
            if (item != null && !item.noSvgFlag) {
                setSelectedPosition(position)
            }
        }
    }
}
