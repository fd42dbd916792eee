/*
 * Shows an exam stage's result page and lets the user share it. With no image path it loads exam
 * data through the view model twice, 600 ms apart, and refreshes the counts and calendar on every
 * LiveData update. With a path it hides those views and shows the decoded image instead. Choosing
 * a channel in ShareChannelBottomDialog builds a QR code, reveals the QR block, then hands that
 * view to ShareApi, whose Bitmap goes to ShareToChannelCallback. shareBottomDialog is lateinit and
 * set in initViews, so it must exist before initData3's delayed show or any callback uses it.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityReviewResultNewBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.module.lesson.vm.ExamResultShareViewModel
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.share.ShareApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.widgets.ColorfulMonthView
import cn.telleto.android.digitize.widgets.EnglishWeekBar
import com.haibin.calendarview.Calendar
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//学习-期末考测评结果-分享
class ExamResultShareNewActivity : BaseVmDbActivity<ExamResultShareViewModel, ActivityReviewResultNewBinding>() {
    /**
     * These hold R.color resource ids, not ARGB values, so they must be resolved before use as
     * colors.
     */
    val themeColor = R.color.theme_color
    val reviewNormalColor = R.color.color_review_normal
    /**
     * Starts as the image decoded from imagePath, but ShareToChannelCallback later overwrites it
     * with the rendered share image.
     */
    var imageBitmap: Bitmap? = null            //分享背景图片
    var shareBitmap: Bitmap? = null           //分享图片完整图
    /**
     * Replaced with a new QR bitmap each time a share channel is chosen.
     */
    var qrBitmap: Bitmap? = null              // 二维码
    lateinit var bookId: String
    lateinit var shareBottomDialog: ShareChannelBottomDialog
    var imagePath: String? = null
    /**
     * Set to -1 when the extra is missing; 1 to 5 pick a named stage subtitle and 999 opens the
     * share panel automatically.
     */
    var examPhase: Int? = null
    /**
     * The same fixed type goes to both buildSharePageUri and shareContent, so the link and the
     * rendered content match.
     */
    val shareType: String = "0"

    /**
     * Each bitmap field may still be null, so recycle is only called through a safe call.
     */
    override fun onDestroy() {
        super.onDestroy()
        imageBitmap?.recycle()     //分享背景图片
        qrBitmap?.recycle()              //二维码
        shareBitmap?.recycle()    //分享图片完整图

    }

    override fun initEvent() {
    }

    override fun initData3() {
        // A missing extra becomes the text "null" via toString on null, so bookId is always
        // initialised.
        bookId = intent.getStringExtra("extra_book_id").toString()
        // With the -1 default, examPhase is never null after this line despite its nullable type.
        examPhase = intent.getIntExtra("exam_phase", -1)
        imagePath = intent.getStringExtra("extra_image_path")
        // For example, phase 3 gives review_result_format filled with exam_name_three, 0 or 999
        // give review_result_title, and -1 leaves the layout's subtitle.
        if ((examPhase ?: -1) >= 0) {
            dataBinding.includeResultContent.tvResultSubtitle.text = when (examPhase) {
                1 -> getString(R.string.review_result_format, getString(R.string.exam_name_one))
                2 -> getString(R.string.review_result_format, getString(R.string.exam_name_two))
                3 -> getString(R.string.review_result_format, getString(R.string.exam_name_three))
                4 -> getString(R.string.review_result_format, getString(R.string.exam_name_four))
                5 -> getString(R.string.review_result_format, getString(R.string.exam_name_five))
                else -> getString(R.string.review_result_title)
            }
        }

        // TextUtils.isEmpty treats both null and an empty path as "no image", which selects live
        // exam data.
        if (TextUtils.isEmpty(imagePath)) {
            dataBinding.includeResultContent.ivReviewShareImage.visibility = View.GONE
            //首次加载考试数据，加载完成后延迟再加载一次
            viewModel.loadExamData(bookId, examPhase) {
                this.launch {
                    delay(600)
                    viewModel.loadExamData(bookId, examPhase) {
                    }
                }
            }

            //每当考试数据改变时,更新当前界面用以展示的考试数据
            viewModel.resultLiveData.observe(this) {
                // Runs on every result update, so the calendar snaps back to the current month
                // each time; the counts are those ExamResultShareActivity shows.
                dataBinding.includeResultContent.calendarView.scrollToCurrent()
                dataBinding.includeResultContent.apply {
                    tvReviewTodayCount.text = viewModel.mainTaskCount.toString()
                    tvReviewRightCount.text = viewModel.phaseStarCount.toString()
                    // Float division keeps fractions: 8 stars of 10 tasks gives 0.8 × 100 = 80,
                    // and 2 of 3 gives 66.67, which toInt truncates to 66.
                    tvReviewPercentCount.text = (viewModel.phaseStarCount.toFloat() / viewModel.mainTaskCount.toFloat() * 100).toInt().toString()
                    tvReviewWordsCount.text = viewModel.extraTaskCount.toString()
                    tvReviewDaysCount.text = viewModel.totalWordCount.toString()
                }
            }
        } else {
            // Image mode hides the title, icon, subtitle, stats row and calendar card. It shows
            // the saved image and bottom buttons but hides Next.
            dataBinding.includeResultContent.tvResultTitle.visibility = View.GONE
            dataBinding.includeResultContent.imageView.visibility = View.GONE
            dataBinding.includeResultContent.tvResultSubtitle.visibility = View.GONE
            dataBinding.includeResultContent.linearLayout.visibility = View.GONE
            dataBinding.includeResultContent.cardView2.visibility = View.GONE
            dataBinding.includeResultContent.ivReviewShareImage.visibility = View.VISIBLE
            // If the file can't be decoded, decodeFile returns null and the ImageView shows
            // nothing.
            imageBitmap = BitmapFactory.decodeFile(imagePath)
            dataBinding.includeResultContent.ivReviewShareImage.setImageBitmap(imageBitmap)
            dataBinding.llBottomBtns.visibility = View.VISIBLE
            dataBinding.btnResultNext.visibility = View.GONE

        }
        pageName = "app_41_" + getString(R.string.home_memorize_title)

        // Runs after initViews has created shareBottomDialog; the 600 ms wait on Main lets the
        // page appear before the panel opens.
        if(examPhase == 999){
            this.launch(Dispatchers.Main) {         //延迟弹出分享面板
                delay(600)
                shareBottomDialog.show()
            }
        }

    }

    override fun initViews() {
        dataBinding.includeResultContent.calendarView.setMonthView(ColorfulMonthView::class.java)
        dataBinding.includeResultContent.calendarView.setWeekBar(EnglishWeekBar::class.java)
        // The title is the month number followed by the subtitle string, so it tracks every
        // calendar page change.
        dataBinding.includeResultContent.calendarView.setOnMonthChangeListener { _, month ->
            dataBinding.includeResultContent.tvResultTitle.text = String.format(
                "%d%s",
                month,
                getString(R.string.review_bottom_card_month_subtitle)
            )
        }
        dataBinding.ivReviewClose.setOnClickListener { handleViewClick(it) }
        dataBinding.btnResultNext.setOnClickListener { handleViewClick(it) }
        dataBinding.btnResultShare.setOnClickListener { handleViewClick(it) }

        // One dialog instance is reused by the Share button, the phase-999 auto-open and
        // TodayAllDoneCallback.
        shareBottomDialog = ShareChannelBottomDialog(this)
        shareBottomDialog.listener = (object : ShareChannelBottomDialog.OnShareChannelListener {
            override fun onChannelSelected(channelName: String) {
                try {
                    //获取分享页链接
                    val path = ShareApi.buildSharePageUri(channelName, shareType)
                    //删除旧的分享图片
                    FileStorageApi.deleteFiles("${FileStorageApi.getImageDir()}share_picture.png")
                    //加载分享二维码
                    qrBitmap = BitmapApi.createQrCode(path, 140, 140, 4)
                    dataBinding.includeResultContent.ivReviewQR?.let {
                        it.setImageBitmap(qrBitmap)
                    }
                    // 准备分享效果
                    dataBinding.llBottomBtns.visibility = View.GONE
                    dataBinding.includeResultContent.llReviewResultQr.visibility = View.VISIBLE
                    // 等布局渲染完成后再生成分享图
                    dataBinding.includeResultContent.llReviewResultQr.post {
                        ShareApi.shareContent(
                            channelName,
                            this@ExamResultShareNewActivity,
                            dataBinding.includeResultContent.llReviewResultQr,
                            shareType,
                            ShareToChannelCallback(this@ExamResultShareNewActivity, channelName)
                        )
                    }
                } catch (e: Exception) {
                    // Errors from building the link, deleting the file or creating the QR are
                    // logged, and the share is skipped.
                    WelderexLogApi.exception(tag,e)
                }
            }
        })


        WelderexAppUiApi.setStatusBarColor(this, WelderexAppUiApi.getCompatColor(R.color.exam_active))
    }

    /**
     * Close and Next act the same way. With no image path they open the book's exam page before
     * finishing.
     */
    private fun handleViewClick(view: View) {
        when (view.id) {
            R.id.ivReviewClose -> {
                if (imagePath == null) {
                    startActivity(Intent(this, ExamStartSplitActivity::class.java).putExtra("extra_book_id", bookId))
                }
                finish()
            }

            R.id.btnResultNext -> {
                if (imagePath == null) {
                    startActivity(Intent(this, ExamStartSplitActivity::class.java).putExtra("extra_book_id", bookId))
                }
                finish()
            }

            // Opening the panel is all this does; the real work starts in onChannelSelected.
            R.id.btnResultShare -> {
                shareBottomDialog.show()
            }
        }
    }


    companion object {
        const val ZERO_PHASE = 0

        /**
         * 创建标识
         */
        fun buildSchemeCalendar(color: Int, timestamp: String): Calendar {
            // The timestamp is in seconds: "86400" becomes 86,400,000 ms. A non-numeric string
            // makes toLong throw NumberFormatException.
            val longTime = timestamp.toLong() * 1000
            val calendar = java.util.Calendar.getInstance()
            calendar.timeInMillis = longTime
            val calendarTemp = Calendar()
            calendarTemp.year = calendar.get(java.util.Calendar.YEAR)
            // java.util.Calendar months count from 0, so adding 1 gives 1 to 12.
            calendarTemp.month = calendar.get(java.util.Calendar.MONTH) + 1
            calendarTemp.day = calendar.get(java.util.Calendar.DATE)
            calendarTemp.schemeColor = color // 如果单独标记颜色、则会使用这个颜色
            return calendarTemp
        }

    }
}
