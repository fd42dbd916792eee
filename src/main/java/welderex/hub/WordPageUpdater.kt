/*
 * Clears the neighbouring words on the IO dispatcher, then sets swipe paging and fills the refresh
 * header and load-more footer from refreshWord and loadMoreWord. Each view stores its word and
 * type name. An empty word gives a first or last title with blank content; otherwise the view
 * shows a release title with the word rendered as HTML.
 */
package welderex.hub

import android.text.TextUtils
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.swip.ClassicLoadMoreFooterView
import cn.telleto.android.digitize.widgets.swip.DetailWebRefreshHeaderView
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在协程中更新页面数据
internal suspend fun WordPageFragment.updateWordPage() {
    // 在 IO 线程清空前后相邻词条
    withContext(Dispatchers.IO) {
        this@updateWordPage.refreshWord = null
        this@updateWordPage.loadMoreWord = null
    }

    // Logs the host's uwids, or null when the host is not a WordPagesActivity.
    WelderexLogApi.info(logTag, "activity.indexUwidListCache?.size = ${(activity as? WordPagesActivity)?.uwids}}")

    // 前后都没有词条时禁用翻页
    if (refreshWord == null && loadMoreWord == null) {
        setSwipeEnabled(false)
    } else {
        setSwipeEnabled(true)
    }

    // Skipped when the header view is null; inside, titleView and contentView must be non-null or
    // !! throws.
    this@updateWordPage.refreshHeaderView?.apply {
        val word = this@updateWordPage.refreshWord?.word
        val typeString = getString(R.string.lab_type_book)
        this.word = word
        this.typeName = typeString
        // TextUtils.isEmpty treats null and empty alike, so a missing neighbour and a blank word
        // show the same text.
        if (TextUtils.isEmpty(word)) {
            titleView!!.text = context.getString(R.string.detail_web_header_first, typeString)
            contentView!!.text = ""
        } else {
            contentView!!.text = WelderexAppStringApi.text2Html(word)
            titleView!!.text = context.getString(R.string.detail_web_header_release, typeString)
        }
    }

    // The footer mirrors the header, using the footer_last and footer_release strings.
    this@updateWordPage.loadMoreFooterView?.apply {
        val word = this@updateWordPage.loadMoreWord?.word
        val typeString = getString(R.string.lab_type_book)
        this.word = word
        this.typeName = typeString
        if (TextUtils.isEmpty(word)) {
            footerTitleView!!.text = context.getString(R.string.detail_web_footer_last, typeString)
            footerContentView!!.text = ""
        } else {
            footerTitleView!!.text = context.getString(R.string.detail_web_footer_release, typeString)
            footerContentView!!.text = WelderexAppStringApi.text2Html(word)

        }
    }
}
