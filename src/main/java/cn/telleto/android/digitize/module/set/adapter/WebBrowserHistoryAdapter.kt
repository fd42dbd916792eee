/*
 * Shows a history list mixing two row kinds: view type 0 draws one entry with its title and
 * address, and view type 1 draws a day header. Before rows are created, the host must map each
 * type to a layout through registerItemType. Child clicks on the delete button and the content
 * area are registered when holders are created.
 */
package cn.telleto.android.digitize.module.set.adapter

import android.view.ViewGroup

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.ClipBoardHeaderInfo
import cn.telleto.android.digitize.pojo.ClipBoardHistoryInfo
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WebBrowserHistoryAdapter(datas: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(datas) {

    /**
     * Lets the host register the row layout of each view type.
     */
    fun registerItemType(type: Int, layoutResId: Int) = addItemType(type, layoutResId)

    override fun convert(helper: BaseViewHolder, entity: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                val historyInfo = entity as ClipBoardHistoryInfo
                helper.setText(R.id.tv_web_title,historyInfo.title)
               // A null url becomes an empty string, so urlText below is never null when it is
               // shown.
               val url = if (historyInfo.url == null){
                   ""
                }else{
                   historyInfo.url
                }
                // 无网址时显示访问时间
                val urlText = if (historyInfo.url == null || historyInfo.url!!.isBlank()){
                    // History modify_time is multiplied by 1000 before formatting, so it is read
                    // as seconds; for example, 1,000 becomes 1,000,000.
                    LocalTimeUtil.formatTime(historyInfo.modify_time * 1000,"yyyy-MM-dd HH:mm:ss")
                }else{
                    url
                }
                helper.setText(R.id.tv_web_url,urlText)
            }
            1 -> {
                val headerInfo = entity as ClipBoardHeaderInfo
                // The header's modify_time is compared to the start of today with no scaling,
                // unlike history rows, and only an exact match shows the "today" label; any other
                // value is shown as a formatted start of day.
                if (headerInfo.modify_time == LocalTimeUtil.getTodayStartMillis()) {
                    helper.setText(R.id.memoKeyView, context.getString(R.string.today))
                } else {
                    helper.setText(
                        R.id.memoKeyView,
                        LocalTimeUtil.formatTime(
                            LocalTimeUtil.startOfDay(headerInfo.modify_time),
                            null
                        )
                    )
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Registers the delete button and the content area as child-click views each time a holder
        // is created, before the base class builds the holder.
        addChildClickViewIds(R.id.history_item_delete,R.id.layout_web_broswer_content)
        return super.onCreateDefViewHolder(parent, viewType)
    }
}
