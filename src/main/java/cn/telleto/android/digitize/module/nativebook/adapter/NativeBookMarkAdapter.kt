/*
 * Renders bookmark entries through BaseQuickAdapter. It picks the text from the entry's absNo,
 * words and bookmark fields and adds a relative modification time. Each bind also attaches the
 * shared click listener and applies the pinyin typeface to the index and content views.
 */
package cn.telleto.android.digitize.module.nativebook.adapter

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.setViewTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.callback.ClickDispatcher2
import org.apache.commons.lang3.StringUtils

class NativeBookMarkAdapter(layoutResId: Int, data: MutableList<BookPageInsideData>?) :
        BaseQuickAdapter<BookPageInsideData, BaseViewHolder>(layoutResId,
                data) {
    var clickListener: ClickDispatcher2? = null

    override fun convert(baseViewHolder: BaseViewHolder, insideData: BookPageInsideData) {
        val bookPageInsideData = insideData
        // absNo must be a non-null numeric string, or the !! or parseInt throws. Entries above 17,
        // other than 1890, use the word list when it has words and otherwise show the
        // directory-style bookmark line.
        if (Integer.parseInt(bookPageInsideData.absNo!!) > 17 && Integer.parseInt(bookPageInsideData.absNo!!) != 1890) {
            if (!bookPageInsideData.words.isNullOrEmpty()) {
                baseViewHolder.setGone(R.id.index, false)
                baseViewHolder.setText(R.id.index, context.getString(R.string.page_tip_mark, bookPageInsideData.page, bookPageInsideData.pyS, bookPageInsideData.pyE))
                // The words are joined with single spaces before HTML conversion, so ["a","b"]
                // becomes "a b".
                baseViewHolder.setText(R.id.content, WelderexAppStringApi.text2Html(StringUtils.join(bookPageInsideData.words!!.toTypedArray(),
                        " ")))
            } else {
                baseViewHolder.setGone(R.id.index, true)
                val bookmark = context.getString(R.string.page_tip_mark_directory, bookPageInsideData.bookmark, bookPageInsideData.page)
                baseViewHolder.setText(R.id.content, WelderexAppStringApi.text2Html(bookmark))
            }
        } else if (Integer.parseInt(bookPageInsideData.absNo!!) == 1890) {
            baseViewHolder.setText(R.id.content, WelderexAppStringApi.text2Html(bookPageInsideData.bookmark))
            baseViewHolder.setGone(R.id.index, true)
        } else {
            baseViewHolder.setText(R.id.content, WelderexAppStringApi.text2Html(bookPageInsideData.bookmark))
            baseViewHolder.setGone(R.id.index, true)
        }

        val createTime = bookPageInsideData.modify_time
        // The time strings below come from the application context, not the adapter's context.
        val context = BaseApplication.application
        // Server time is divided by 1000 before modify_time is subtracted, and the thresholds
        // below treat the difference as seconds. abs makes a time ahead of server time count the
        // same as one behind it.
        val systemTime = Math.abs((WelderexAppEnvApi.servertime / 1000).minus(createTime))
        val minuteTime = systemTime / 60
        val hourTime = systemTime / 3600
        val dayTime = systemTime / 86400
        val monthTime = systemTime / 86400 / 30
        val yearTime = systemTime / 86400 / 365

        val timeShow:String = if (systemTime < 3600) {
                // Under 60 seconds minuteTime is 0 and the just-now text shows; 150 seconds shows
                // 2 minutes.
                if (minuteTime == 0L) {
                    context.getString(R.string.just_now)
                } else {
                    "$minuteTime${context.getString(R.string.minute_before)}"
                }
            } else if (systemTime < 86400) {
                "$hourTime${context.getString(R.string.hour_before)}"
            } else if (systemTime < 86400 * 365) {
                // From one day up to a year, 30 days or fewer show days and more show months: 45
                // days gives 45/30 = 1 month, and 300 days gives 10 months.
                if (dayTime > 30) {
                    "$monthTime${context.getString(R.string.month_before)}"
                } else {
                    "$dayTime${context.getString(R.string.day_before)}"
                }
            } else {
                "$yearTime${context.getString(R.string.year_before)}"
            }

        baseViewHolder.setText(R.id.modify_time, timeShow)

        baseViewHolder.itemView.setOnClickListener(clickListener)

        // Make sure the shared resource builder is set up before loading the pinyin font
        ResourceBuilder.getInstance()
        val fontByName = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        baseViewHolder.setViewTypeface(R.id.index, fontByName)
        baseViewHolder.setViewTypeface(R.id.content, fontByName)
    }
}
