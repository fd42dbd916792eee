/*
 * Shows a book's result page, either built from loaded exam data or replaced by a ready image
 * file, with initData3 picking the mode from the "extra_image_path" extra. initViews wires the
 * calendar, close and share controls. Sharing runs as a chain: the chosen channel code builds a
 * page URL, the URL becomes a QR bitmap shown inside the card, cvShareContent is captured as a
 * bitmap, and the capture goes to the platform mapped from the code.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityReviewResultBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.module.lesson.vm.ExamResultShareViewModel
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.share.ShareApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.widgets.ColorfulMonthView
import cn.telleto.android.digitize.widgets.EnglishWeekBar

import com.haibin.calendarview.Calendar
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.extension.visible
import com.welderex.log.api.WelderexLogApi
import welderex.callback.SwitchObserver2

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 单元测试分享页面
 */
@StabilityInferred(parameters = 0)
class ExamResultShareActivity : BaseVmDbActivity<ExamResultShareViewModel, ActivityReviewResultBinding>() {
    /**
     * Set in initData3; a missing extra becomes the text "null" because String?.toString() is
     * used.
     */
    lateinit var bookId: String

    internal var shareDialog: ShareChannelBottomDialog? = null

    /**
     * A null or empty value selects the exam-data mode in initData3; otherwise this file is shown
     * instead.
     */
    internal var imagePath: String? = null

    override fun initEvent() {
    }
    companion object {
        const val DEFAULT_INT = 0

        fun getSchemeCalendar(schemeColor: Int, timestamp: String): Calendar {
            val calendar = java.util.Calendar.getInstance()
            // The timestamp is in seconds and is scaled to milliseconds, then read in the device's
            // default time zone; for example "86400" becomes 86,400,000 ms. Text that is not a
            // whole number makes toLong throw.
            calendar.timeInMillis = timestamp.toLong() * 1000
            val result = Calendar()
            result.year = calendar.get(java.util.Calendar.YEAR)
            // java.util.Calendar.MONTH is zero-based (January is 0) and is shifted to one-based.
            result.month = calendar.get(java.util.Calendar.MONTH) + 1
            result.day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
            result.schemeColor = schemeColor
            return result
        }
    }

    /**
     * 是否已经完全渲染
     */
    internal var isReady = false
    override fun initData3() {
        bookId = intent.getStringExtra("extra_book_id").toString()
        this.imagePath = intent.getStringExtra("extra_image_path")


        val resultContentLayout = dataBinding.includeResultContent
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(imagePath)) {
            resultContentLayout.ivReviewShareImage.visibility = View.GONE

            // When the first load calls back, a coroutine waits 600 ms and loads the same book
            // again with an empty callback, so the second load starts no further reload.
            viewModel.loadExamData(bookId, 0) {

                launch {
                    delay(600)
                    viewModel.loadExamData(bookId, 0) {

                    }
                }

            }
            viewModel.resultLiveData.observe(this) {
                // Each result fills the counts, the calendar and the title.
                SwitchObserver2(1, this, resultContentLayout).onChanged(it)
                // Marks the page as rendered only after a result has been bound.
                isReady = true
            }
        } else {
            // Image mode hides the generated result widgets and shows only the image, and it also
            // makes the bottom buttons visible.
            resultContentLayout.run {
                tvResultTitle.visibility = View.GONE
                ivResultIcon.visibility = View.GONE
                tvResultSubtitle.visibility = View.GONE
                linearLayout.visibility = View.GONE
                cardView2.visibility = View.GONE
                ivReviewShareImage.visibility = View.VISIBLE
            }
            WelderexAppUiApi.loadFileImage(
                resultContentLayout.ivReviewShareImage,
                imagePath,
                R.drawable.cover_module_default
            )
            dataBinding.llBottomBtns.visibility = View.VISIBLE

        }

        pageName = "app_41_" + getString(R.string.home_memorize_title)

    }


    override fun initViews() {
        val resultContentLayout = dataBinding.includeResultContent
        resultContentLayout.calendarView.setMonthView(ColorfulMonthView::class.java)
        resultContentLayout.calendarView.setWeekBar(EnglishWeekBar::class.java)
        resultContentLayout.calendarView.setOnMonthChangeListener { year, month ->
        }
        dataBinding.ivReviewClose.setOnClickListener {
            finish()
        }

        // The share button is shown only when WeChat or QQ is reported installed.
        dataBinding.btnResultShare.visible(WelderexAppShareApi.isWechatInstalled() || WelderexAppShareApi.isQQInstalled())
        dataBinding.btnResultShare.setOnClickListener {
            shareDialog?.show()
        }
        // The dialog is created after the click listener is set; the listener reads it at click
        // time, when it already exists.
        shareDialog = ShareChannelBottomDialog(this)
        shareDialog?.listener = object : ShareChannelBottomDialog.OnShareChannelListener {
            override fun onChannelSelected(shareIcon: String) {
                try {

                    val sharedUrl = ShareApi.buildSharePageUri(shareIcon, defaultShareChannel)
                    // Removes any share_picture.png left in the image directory before a new
                    // share.
                    FileStorageApi.deleteFiles("${FileStorageApi.getImageDir()}share_picture.png")
                    qrBitmap = BitmapApi.createQrCode(sharedUrl, 140, 140, 4)
                    dataBinding.includeResultContent.run {
                        ivReviewQR?.setImageBitmap(qrBitmap)
                        // The QR row is shown before the capture so that the code appears in the
                        // shared image.
                        llReviewResultQr.visibility = View.VISIBLE
                    }
                    BitmapApi.captureWindowBitmap(window, dataBinding.cvShareContent) { outBitmap: Bitmap? ->
                        captureBitmap = outBitmap
                        shareBitmap = captureBitmap
                        //分享这取绘画好的本视图中的截图作为分享图片
                        val platformName = when (shareIcon) {
                            "0" -> "wechat_moments"
                            "1" -> "wechat_friends"
                            "2" -> "qq_zone"
                            "3" -> "qq"
                            "4" -> "sina_weibo"
                            else -> null
                        }
                        platformName?.let {
                            if (it.isNotEmpty()) {
                                WelderexAppShareApi.shareImage(it, this@ExamResultShareActivity, shareBitmap)
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Errors from building the URL, deleting the file, creating the QR code or
                    // starting the capture are logged under the page's tag and are not passed on.
                    WelderexLogApi.exception(getLogTag(), e)
                }
            }
        }
    }


    /**
     * 截屏图片
     */
    internal var captureBitmap: Bitmap? = null

    /**
     * 截屏图片
     */
    internal var shareBitmap: Bitmap? = null


    /**
     * 分享的二维码
     */
    internal var qrBitmap: Bitmap? = null

    /**
     * 默认主题色
     */
    internal val themeColorRes: Int = R.color.theme_color

    /**
     * 非当天日期颜色
     */
    internal val normalColorRes: Int = R.color.color_review_normal
    /**
     * Passed with the chosen code to buildSharePageUri for every share.
     */
    internal val defaultShareChannel = "0"


}
