/*
 * Handles a tap in the character list of the word card detail screen. The view model switches to
 * the word at that position. The adapter highlight moves only when the entry's noSvgFlag is false.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * @description 点击事件
 */
class SchoolWordCardsItemClickListener(
    val fragment: SchoolBookWordCardsDetailFragment,
    val adapter: SingleChinesePinyinAdapter
) : OnItemClickListener {
    /**
     * The parameter shadows the field, so the code below reaches the constructor's adapter through
     * this.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val vm = fragment.viewModel
        vm.changeWordByPos(position)

        // The view model has already switched, even for entries with noSvgFlag set.
        val chinesePinyinEntity = this.adapter.getItem(position) as ChinesePinyinEntity?
        if (chinesePinyinEntity != null && !chinesePinyinEntity.noSvgFlag) {
            this.adapter.setSelectedPosition(position)
        }
    }
}
