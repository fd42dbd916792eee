/*
 * Handles a tap on a list entry by checking network and access, then opening a content web page
 * over every entry the user may open. Without network the list redraws and an error dialog shows.
 * A locked entry tapped by a non-member shows a purchase dialog instead. After launching, the
 * entry gets a study record and level 1, and its row redraws.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.pojo.FuluIndexInfo

import com.welderex.framework.api.WelderexAppRequestApi

import welderex.hub.BaseBindingAdapter
import welderex.hub.CollectionUtils
import welderex.hub.DialogUtils
import welderex.hub.FuluIndexAdapter2
import welderex.hub.SuggestViewModel

class FuluItemClickListener(
    private val fragment: FuluWriteGuideListFragment,
    private val adapter: FuluIndexAdapter2
) : BaseBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(position: Int, view: View) {
        if (!WelderexAppRequestApi.isNetworkAvailable(fragment.context)) {
            adapter.notifyDataSetChanged()
            DialogUtils.showNetworkError(fragment.context)
            return
        }
        val data = adapter.data ?: return
        // A negative position is read as the first entry.
        val pos = if (position < 0) 0 else position
        val info = data[pos] as FuluIndexInfo? ?: return
        if (!adapter.isMembershipGranted && !info.isFree) {
            DialogUtils.showPurchaseForFragment(149, fragment)
            return
        } else {
            // 跳内容list页面
            val datasLive = (fragment.viewModel as SuggestViewModel).items2
            val datas = datasLive?.value
            if (datasLive == null || datas == null) {
                return
            }
            // The same access rule as the tap check applies here, so the page list holds only
            // entries this user may open. Entries without a uwid are dropped.
            val uwids = datas.filter { it.viewType == 1 }.filter {
                if (!adapter.isMembershipGranted) {
                    it.isFree
                } else {
                    true
                }
            }.mapNotNull { it.uwid }
            val uwidList = java.util.ArrayList<String>()
            uwidList.addAll(CollectionUtils.toArrayList(uwids))
            // With nothing to show, no page opens and no study record is made.
            if (uwidList.isEmpty()) return
            val intent = Intent(fragment.context, FuluContentWebActivity::class.java)
            val detailInfo = fragment.viewModel5.contentInfo.value
            intent.putExtra("extra_page_title", detailInfo?.title)

            var wordUwid = fragment.extraKey.value.toString()
            wordUwid = fragment.viewModel5.trimUnderscore(wordUwid)
            intent.putExtra("extra_page_type", 0)
            intent.putExtra("extra_list_data", uwidList)
            intent.putExtra("extra_page_dtype", fragment.viewModel5.defaultDtype)

            // The start index is the tapped entry's place in the filtered list. If it is missing
            // there (-1), the index becomes 0.
            intent.putExtra("extra_list_pos", uwidList.indexOf(info.uwid).coerceAtLeast(0))
            intent.putExtra("extra_web_type", info.bianxiWord?.type)
            fragment.startActivity(intent)
            adapter.viewModel.addStudyRecord(info.uwid)
            info.level = 1
            // This uses the raw position, not the clamped pos.
            adapter.notifyItemChanged(position)
        }
    }
}
