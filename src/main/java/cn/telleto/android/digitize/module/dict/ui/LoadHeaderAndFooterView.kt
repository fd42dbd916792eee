/*
 * Disables refresh and load-more on the fragment's swipe view, then labels its optional header and
 * footer using the type label as the title. Both views follow one rule: empty hint tips select the
 * first or last wording and blank the hint; otherwise they get the release wording plus the tips
 * as HTML. Being suspend, it must run inside a coroutine.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.text.TextUtils
import cn.telleto.android.digitize.R
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WordPageFragment.loadHeaderAndFooterView() {
    val type = 0
    // View updates below resume on the caller's context once this IO block returns.
    withContext(Dispatchers.IO) {
    }
    WelderexLogApi.info(logTag,"activity.indexUwidListCache?.size = ${(activity as? WordPagesActivity)?.uwidQueue}}")
    dataBinding.swipContentView.setLoadMoreEnabled(false)
    dataBinding.swipContentView.setRefreshEnabled(false)
    //设置头部View的提示标签
    refreshHeader?.let {
        // type is fixed at 0, so the title is the lab_type_book string.
        val tmpType: String = getString(if (type == 0) R.string.lab_type_book else R.string.lab_type_vocabulary)
        val subtitle: String? = null
        val title: String = tmpType
        val tempRefreshHintTips: String? = null
        // 更新数据
        it.subtitle = subtitle
        it.title = title
        if (TextUtils.isEmpty(tempRefreshHintTips)) {
            // The !! throws if headerText is null; with the tips null above, this first-page
            // branch is the one taken.
            it.headerText!!.setText(
                it.context.getString(
                    R.string.detail_web_header_first,
                    title
                )
            )
            it.hintView!!.setText("")
        } else {
            val formatTips: String? = tempRefreshHintTips
            // text2Html turns the tips into styled text for the hint view.
            it.hintView!!.setText(
                WelderexAppStringApi.text2Html(formatTips)
            )
            it.headerText!!.setText(
                it.context.getString(
                    R.string.detail_web_header_release,
                    title
                )
            )
        }
    }
    //设置底部懒加载提示标签
    loadMoreFooter?.let {
        val tmpType: String =
            getString(if (type == 0) R.string.lab_type_book else R.string.lab_type_vocabulary)
        val subtitle: String? = null
        val title: String = tmpType
        val tempLoadMoreHintTips: String? = null
        it.subtitle = subtitle
        it.title = title
        if (TextUtils.isEmpty(tempLoadMoreHintTips)) {
            // The footer mirrors the header: here detail_web_footer_last is formatted with the
            // title.
            it.loadMoreText!!.setText(
                it.context.getString(
                    R.string.detail_web_footer_last,
                    title
                )
            )
            it.hintView!!.setText("")
        } else {
            it.loadMoreText!!.setText(
                it.context.getString(
                    R.string.detail_web_footer_release,
                    title
                )
            )
            val formatTips: String? = tempLoadMoreHintTips
            it.hintView!!.setText(
                WelderexAppStringApi.text2Html(formatTips)
            )
        }
    }
}
