/*
 * Binds scan-history records into item_book_scan_history rows by looking up each record's uwid in
 * two dictionary sources through the TextScanViewModel and showing the word and the record's
 * zeroTime as a date. Row taps go to the optional scanHistoryFragment listener, and the delete
 * view is registered for child clicks whenever a view holder is created.
 */
package cn.telleto.android.digitize.module.camera.adapter

import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.camera.vm.TextScanViewModel
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.repo.db.pojo.AppLearningRecordInfo

class BookScanHistoryAdapter constructor(val textScanViewModel: TextScanViewModel) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_book_scan_history) {


    /**
     * Null until the owner assigns it; while null, row taps do nothing.
     */
    var scanHistoryFragment : OnClickListener ?= null;

    interface OnClickListener {
        val fragment: cn.telleto.android.digitize.module.base.fragment.BaseFragment
        // A tapped row; the history fragment sets a listener that overrides nothing, so by default
        // a tap does nothing.
        fun onScanHistoryRowClick(item: AppLearningRecordInfo) {}
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        // The cast is unchecked, so any item other than AppLearningRecordInfo throws
        // ClassCastException here.
        val item = item as AppLearningRecordInfo;
        // Rows without a uwid are shown blank and do nothing when tapped.
        if (item.uwid != null) {
            // Searches .bianxi first and falls back to .dict only when that returns null; a uwid
            // found in neither shows an empty word.
            val bianxiWordInfo = textScanViewModel.getCikuDataByUwid(
                BianxiWordInfo::class.java,
                item.uwid.toString(), ".bianxi", 10035
            ) ?: textScanViewModel.getCikuDataByUwid(
                BianxiWordInfo::class.java,
                item.uwid.toString(), ".dict", 10035
            )
            helper.setText(R.id.tv_page, bianxiWordInfo?.word ?: "")
            // Cleared first so a recycled row whose record has no zeroTime does not keep the
            // previous row's date.
            helper.setText(R.id.tv_time, "")
            item.zeroTime?.let {
                // zeroTime is taken as seconds and scaled to milliseconds, e.g. 1700000000 becomes
                // 1700000000000, before formatting as yyyy-MM-dd.
                helper.setText(R.id.tv_time,
                    LocalTimeUtil.formatTime((it.toLong() * 1000),"yyyy-MM-dd"))
            }
            helper.getView<View>(R.id.rl_container).setOnClickListener {
                scanHistoryFragment?.onScanHistoryRowClick(item);
            }
        } else {
            helper.setText(R.id.tv_page, "")
            helper.setText(R.id.tv_time, "")
            helper.getView<View>(R.id.rl_container).setOnClickListener(null)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Lets the adapter's child click listener receive taps on history_item_delete.
        addChildClickViewIds(R.id.history_item_delete)
        return super.onCreateDefViewHolder(parent, viewType)
    }
}
