/*
 * Shows a book's reading-training results on a month calendar and lets the user share a screenshot
 * of them. initData3 reads the book id and duration from the intent and asks the view model to
 * load. createObserver then paints the dates from dateList in the theme color and adds the dates
 * from starList in the normal color. Sharing starts from the share button's dialog: the chosen
 * channel becomes a URL, rendered as a QR code into the layout. The content view is then captured
 * and handed to the platform share call, with the bottom buttons hidden until the capture callback
 * runs.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.graphics.Bitmap
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityReadingResultBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.module.reader.vm.ReadingResultViewModel
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.share.ShareApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.widgets.ColorfulMonthView
import cn.telleto.android.digitize.widgets.EnglishWeekBar
import com.haibin.calendarview.Calendar
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *
 * #DESCRIPTION:  阅读训练结果
 *
 */
class ReadingResultShareActivity : BaseVmDbActivity<ReadingResultViewModel, ActivityReadingResultBinding>() {

    //生成分享链接时传入的参数
    private val shareSource: String = "0"

    /**
     * These fields hold color resource ids, which onChangeList and onStarList resolve to ARGB ints
     * with ContextCompat.getColor before use.
     */
    private val themeColor: Int = R.color.theme_color

    private val normalColor: Int = R.color.color_review_normal

    fun getThemeColorRes() = themeColor

    fun getReviewColorRes() = normalColor

    /**
     * Replaced by each capture in the share flow and passed to shareImage.
     */
    internal var shareBitmap: Bitmap? = null

    private lateinit var bookId: String

    internal lateinit var shareDialog: ShareChannelBottomDialog

    private var qrBitmap: Bitmap? = null

    companion object {
        /**
         * time is epoch milliseconds as text, so a non-numeric string throws
         * NumberFormatException. One is added to the month because java.util.Calendar months start
         * at 0. For example, "0" in a UTC default zone gives year 1970, month 1, day 1. reviewType
         * is stored as the scheme color, so callers pass a resolved color int.
         */
        fun createSchemeCalendar(reviewType: Int, time: String): Calendar {
            val now = java.util.Calendar.getInstance()
            now.timeInMillis = time.toLong()
            val calendar = Calendar()
            calendar.year = now[java.util.Calendar.YEAR]
            calendar.month = now[java.util.Calendar.MONTH] + 1
            calendar.day = now[java.util.Calendar.DAY_OF_MONTH]
            calendar.schemeColor = reviewType
            return calendar
        }
    }

    override fun initData3() {
        val bookId = intent.getStringExtra("extra_book_id")
        // A missing duration extra falls back to 0.
        viewModel.currentTime = intent.getLongExtra("extra_book_duration", 0L)
        // A missing book id extra becomes the literal text "null" through toString.
        this.bookId = bookId.toString()
        viewModel.loadResultDatas(this.bookId)
    }

    override fun initViews() {
        dataBinding.vm = viewModel
        dataBinding.layoutResultContent.calendarView.setMonthView(ColorfulMonthView::class.java)
        dataBinding.layoutResultContent.calendarView.setWeekBar(EnglishWeekBar::class.java)
        dataBinding.layoutResultContent.calendarView.setOnMonthChangeListener(::onMonthChange)
        dataBinding.ivReviewClose.setOnClickListener(::onClicks)
        dataBinding.btnResultNext.setOnClickListener(::onClicks)
        dataBinding.btnResultShare.setOnClickListener(::onClicks)
        // The dialog is built once, and its listener runs the whole capture-and-share flow on each
        // channel choice.
        shareDialog = ShareChannelBottomDialog(this).apply {
            listener = object : ShareChannelBottomDialog.OnShareChannelListener {
                override fun onChannelSelected(channel: String) {
                    try {
                        val url =
                            ShareApi.buildSharePageUri(channel, shareSource)
                        FileStorageApi.deleteFiles(FileStorageApi.getImageDir() + "share_picture.png")
                        //  生成二维码
                        qrBitmap = BitmapApi.createQrCode(
                            url,
                            140,
                            140,
                            4
                        )
                        dataBinding.run {
                            layoutResultContent.ivReviewQR.setImageBitmap(qrBitmap)
                            // The buttons stay hidden until the capture callback makes them
                            // visible again.
                            llBottomBtns.visibility = View.GONE
                            layoutResultContent.llReviewResultQr.visibility = View.VISIBLE
                            // The two 100 ms pauses let the view redraw with the QR block shown
                            // before the window is captured.
                            lifecycleScope.launch {
                                delay(100)
                                layoutResultContent.llReviewResultQr.visibility = View.VISIBLE
                                layoutResultContent.ivReviewQR.setImageBitmap(qrBitmap)
                                delay(100)
                                //截屏
                                BitmapApi.captureWindowBitmap(window, cvShareContent) { bg ->
                                    shareBitmap = bg
                                    // Channel codes "0" to "4" map to platform keys; for example,
                                    // "1" gives wechat_friends. Any other code gives null, which
                                    // skips sharing but still restores the buttons.
                                    val qPlat = when (channel) {
                                        "0" -> "wechat_moments"
                                        "1" -> "wechat_friends"
                                        "2" -> "qq_zone"
                                        "3" -> "qq"
                                        "4" -> "sina_weibo"
                                        else -> null
                                    }
                                    if (!qPlat.isNullOrEmpty()) {
                                        WelderexAppShareApi.shareImage(
                                            qPlat,
                                            this@ReadingResultShareActivity,
                                            shareBitmap
                                        )
                                    }
                                    llBottomBtns.visibility = View.VISIBLE
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // This covers the URL, QR and view setup only, since the launched block
                        // runs later outside this try.
                        WelderexLogApi.exception(this@ReadingResultShareActivity.tag, e)
                    }
                }
            }
        }
        val milliseconds = System.currentTimeMillis()
        // The starting label uses the same year-month pattern that onMonthChange writes when the
        // page turns.
        val time: String = LocalTimeUtil.formatTime(milliseconds, "yyyy年MM月")
        dataBinding.layoutResultContent.tvReviewLocalTime.text = time
    }

    override fun createObserver() {
        // setSchemeDate installs a new scheme map while addSchemeDate merges into it, so the star
        // dates show only if they arrive after the date list.
        viewModel.dateList.observe(this, ::onChangeList)
        viewModel.starList.observe(this, ::onStarList)
    }

    //日历翻页时更新显示的年月
    private fun onMonthChange(year: Int, month: Int) {
        // padStart keeps the month two digits wide, so 3 shows as "03".
        dataBinding.layoutResultContent.tvReviewLocalTime.text =
            "${year}年${month.toString().padStart(2, '0')}月"
    }

    private fun onClicks(view: View) {
        when (view) {
            dataBinding.ivReviewClose, dataBinding.btnResultNext -> finish()
            dataBinding.btnResultShare -> shareDialog.show()
        }
    }

    //在日历上用主题色标记日期
    private fun onChangeList(dates: List<String>?) {
        val schemes = HashMap<String, Calendar>()
        dates?.forEach { time ->
            val calendar = createSchemeCalendar(ContextCompat.getColor(this, themeColor), time)
            // The map is keyed by the calendar's text form, so timestamps on the same day collapse
            // into one entry and the last one wins.
            schemes[calendar.toString()] = calendar
        }
        dataBinding.layoutResultContent.calendarView.setSchemeDate(schemes)
    }

    //在日历上用普通色追加标记日期
    private fun onStarList(dates: List<String>?) {
        val schemes = HashMap<String, Calendar>()
        dates?.forEach { time ->
            val calendar = createSchemeCalendar(ContextCompat.getColor(this, normalColor), time)
            schemes[calendar.toString()] = calendar
        }
        dataBinding.layoutResultContent.calendarView.addSchemeDate(schemes)
    }

}
