/*
 * Shows a limited-time coupon dialog for the promotion whose notice id arrives in the launching
 * intent, and lets the user buy with it or enlarge ("inflate") it by finishing a feedback task and
 * a share task. initViews restores the per-promotion task flags and inflation count from shared
 * preferences, sizes both cards and wires the buttons. initData3 fills the texts from the stored
 * promotion record. Each onResume restarts a one-second countdown and re-reads the stored coupon
 * through setCouponPrice, which closes the dialog when no usable coupon is stored.
 */
package com.welderex.framework.ui.activity

import android.content.Intent
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.databinding.BaseLayoutActivityGenCouponDialogBinding
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.log.api.WelderexLogApi
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.launch

/**
 * The back key is swallowed, so the dialog closes only through the two close buttons, the purchase
 * buttons, or one of the finish() calls on missing data or elapsed time.
 */
class AppLimitTimePurchaseActivity : AppBaseViewBindingActivity<BaseLayoutActivityGenCouponDialogBinding>() {

    companion object

    /**
     * 计时器
     */
    private var countDownTimer: Timer? = null

    /**
     * 是否已评价
     */
    private var marketDone: Boolean = false

    /**
     * 是否已分享
     */
    private var shareDone: Boolean = false

    /**
     * 膨胀用户次数
     */
    var inflationCount: Int = 0

    /**
     * 优惠券数据
     */
    var coupon: GenCouponBean? = null

    /**
     * The intent extras are read lazily on first access, so they are only valid after the activity
     * has its intent; a null intent yields null here.
     */
    internal val grant by lazy { intent?.getStringExtra("app_extra_grant") }
    val noticeId: String? by lazy { intent?.getStringExtra("app_extra_promotion_notice_id") }
    /**
     * Nullable Boolean because the intent itself may be null, which is why callers compare it with
     * == true rather than using it directly.
     */
    private val isPromotionCountdownEnd by lazy { intent?.getBooleanExtra("app_extra_promotion_countdown_end", false) }
    private val isShowCountdownInflatedPage by lazy { intent?.getBooleanExtra("app_extra_promotion_countdown_inflated_page", false) }

    /**
     * 获取广告数据
     */
    val promotionInfo: AppPromotionInfo? by lazy { AppDBPromotionApi.findAdInfo(noticeId) }

    /**
     * 最大膨胀次数
     */
    val couponMaxInflationCount by lazy {
        // Counts the tasks that have text, giving 0, 1 or 2: a promotion with both appraisetext
        // and sharetext set gives 2, one with only sharetext gives 1, and a blank notice id or no
        // stored record gives 0.
        var count = 0
        val localNoticeId = noticeId
        if (!localNoticeId.isNullOrEmpty()) {
            AppDBPromotionApi.findAdInfo(localNoticeId)?.let {
                count = 0
                if (!it.condition!!.appraisetext.isNullOrEmpty()) {
                    count++
                }
                if (!it.condition!!.sharetext.isNullOrEmpty()) {
                    count++
                }
            }
        }
        return@lazy count
    }

    /**
     * 膨胀完成后的页面
     */
    fun showSwelledCoupon() {
        // Hides the inflated-task block and the inflate button, then changes the card's
        // background, aspect ratio and content position for the final coupon state.
        binding.llInflated.setVisible(false)
        binding.tvInflate.setVisible(false)
        binding.clNormalCard.setBackgroundResource(R.drawable.bg_dialog_limited_time_purchase_status3)
        // layoutParams is copied out, changed and assigned back so the view is told to lay itself
        // out again with the new ratio.
        val bodyParams = binding.clNormalCard.layoutParams as ConstraintLayout.LayoutParams
        bodyParams.dimensionRatio = getString(R.string.hub_limit_time_purchase_dimension_ratio_1)
        binding.clNormalCard.layoutParams = bodyParams
        val params = binding.llContent.layoutParams as ConstraintLayout.LayoutParams
        // 0.65 places llContent below the vertical centre of its constraints, where 0.5 would
        // centre it.
        params.verticalBias = 0.65f
        binding.llContent.layoutParams = params
    }

    /**
     * 跳转到购买页面
     */
    private fun toPurchase() {
        // Records a "use" event labelled with the notice id before leaving.
        AppStatisticBuilder.getInstance().addLabel2("app_13_%s_使用".format(noticeId))
        val intent = Intent()
        // Restricting the implicit intent to this app's package means only this app's handler for
        // "action.dict.purchase" can receive it.
        intent.setPackage(packageName)
        intent.action = "action.dict.purchase"
        intent.putExtra("extra_key_grant", grant)
        intent.putExtra("extra_key_nid", noticeId)
        startActivity(intent)
        // The dialog closes once the purchase screen has been started, so returning does not show
        // it again.
        finish()
    }

    /**
     * 倒计时结束页面
     */
    fun showCountdownEnd() {
        // Swaps the normal card for the expired card; this is called on the main thread, either
        // directly or posted from the timer thread.
        binding.clNormalCard.setVisible(false)
        binding.clExpiredCard.setVisible(true)
    }

    /**
     * 膨胀后的页面
     */
    private fun showInflatedCoupon() {
        binding.llInflated.setVisible(true)
        binding.tvInflate.setVisible(false)
        binding.clNormalCard.setBackgroundResource(R.drawable.bg_dialog_limited_time_purchase_status1)
    }

    /**
     * 更新优惠券页面组件
     */
    private fun setCouponPrice() {
        // Each task line ends with a progress counter, for example "(1/1)" once feedback is done
        // and "(0/1)" before that.
        binding.tvFeedbackTask.text = WelderexAppStringApi.text2Html("${promotionInfo?.condition?.appraisetext ?: getString(R.string.hub_limit_time_purchase_feedback_default)}（${if (marketDone) 1 else 0}/1）")
        binding.tvShareTask.text = WelderexAppStringApi.text2Html("${promotionInfo?.condition?.sharetext ?: getString(R.string.hub_limit_time_purchase_share_default)}（${if (shareDone) 1 else 0}/1）")
        val doneCount = (if (marketDone) 1 else 0) + (if (shareDone) 1 else 0)
        // The number shown is tasks done minus inflations already used: both tasks done with one
        // inflation used gives 2 - 1 = 1.
        binding.tvInflation.text = WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_action_inflation, doneCount - inflationCount))

        if (marketDone) {
            binding.tvFeedbackAction.text = getString(R.string.hub_limit_time_prompt_done)
            binding.tvFeedbackAction.isClickable = false
        }
        if (shareDone) {
            binding.tvShareAction.text = getString(R.string.hub_limit_time_prompt_done)
            binding.tvShareAction.isClickable = false
        }

        // 判断是否有数据
        val couponData: String by AppDBPreferenceApi(0, "1203", "")
        // With no stored coupon JSON there is nothing to show, so control falls through to
        // finish().
        if (couponData.isNotEmpty()) {
            // 是否已膨胀
            val oldPrice = (coupon?.price?.toIntOrNull() ?: 0)
            // A JSON parse failure is logged and turned into a null coupon, which then also leads
            // to finish().
            coupon = runCatching {
                WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).nullSafe().fromJson(couponData)
            }.onFailure {
                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$couponData type=${GenCouponBean::class.java}")
            }.getOrNull()
            var isInflated = false
            coupon?.list?.let {
                if (it.isNotEmpty()) {
                    // 取价格最高的优惠券
                    coupon = it.maxByOrNull { item -> (item.price?.toIntOrNull() ?: 0) } ?: coupon?.list?.first()
                    isInflated = true
                }
            }
            if (coupon != null) {
                launch {
                    // The swelled layout is shown only when a list entry was chosen and its price
                    // differs from the earlier one: a first read with a price of 12 against
                    // oldPrice 0 switches to it, while an unchanged price on a later resume leaves
                    // the layout as it is.
                    if (isInflated && (coupon?.price?.toIntOrNull() ?: 0) != oldPrice) {
                        showSwelledCoupon()
                    }
                    binding.tsPrice.setText(WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_price_text, coupon?.price ?: "")))
                }
                // Returning here is what keeps the dialog open; every other path out of this
                // method reaches finish().
                return
            }
        }
        // Reached when the stored JSON is empty, fails to parse or parses to null.
        finish()
    }

    /**
     * 膨胀优惠券
     */
    private fun inflatedCoupon() {
        // The refresh runs in a launched coroutine, so the inflation button does not re-read the
        // stored coupon within its click handler.
        launch { setCouponPrice() }
    }

    override fun initViews() {
        // Without a notice id no preference keys or promotion record can be found, so the dialog
        // closes before any view is set up.
        if (noticeId.isNullOrEmpty()) {
            WelderexLogApi.eLog("[limit-time] ${getLogTag()}->noticeId is empty")
            finish()
            return
        }

        // Each key ends with the notice id, so task flags and the inflation count are stored
        // separately for every promotion.
        val marketStatus: Boolean by AppSharedPreferenceApi("006743_$noticeId", false)
        marketDone = marketStatus
        val shareStatus: Boolean by AppSharedPreferenceApi("006744_$noticeId", false)
        shareDone = shareStatus
        val hasInflationCount: Int by AppSharedPreferenceApi("006745_$noticeId", 0)
        inflationCount = hasInflationCount

        // Card sizes are derived from the shorter screen side so the card fits in both
        // orientations.
        val outMetrics = resources.displayMetrics

        // 普通状态
        binding.clNormalCard.layoutParams.apply {
            if (WelderexAppUiApi.isFoldingScreenDevice()) {
                // On foldables the height is fixed and the width follows the constraints; on a
                // 1768x2208 screen where dip2px(48f) returns 144, the height is 1768 - 144 = 1624.
                height = minOf(outMetrics.widthPixels, outMetrics.heightPixels) - WelderexAppUiApi.dip2px(48f)
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
            } else if (WelderexAppUiApi.isTabletDevice()) {
                if (outMetrics.widthPixels > outMetrics.heightPixels) {
                    height = minOf(outMetrics.widthPixels, outMetrics.heightPixels) - WelderexAppUiApi.dip2px(48f)
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                } else {
                    // Portrait tablets cap the base size at 1440 px before the margin is
                    // subtracted, so a 1600x2560 screen gets a base of 1440, not 1600.
                    height = minOf(1440, minOf(outMetrics.widthPixels, outMetrics.heightPixels)) - WelderexAppUiApi.dip2px(48f)
                    width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                }
            } else {
                // On phones the width is fixed instead; a 1080x2400 screen where dip2px(48f)
                // returns 144 gets a width of 936.
                width = minOf(outMetrics.widthPixels, outMetrics.heightPixels) - WelderexAppUiApi.dip2px(48f)
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
            }
            binding.clNormalCard.layoutParams = this
        }

        // 过期状态
        binding.clExpiredCard.layoutParams.apply {
            // The expired card uses lower caps: 1280 px on foldables and 960 px on tablets,
            // whatever the orientation.
            if (WelderexAppUiApi.isFoldingScreenDevice()) {
                height = minOf(1280, minOf(outMetrics.widthPixels, outMetrics.heightPixels)) - WelderexAppUiApi.dip2px(48f)
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
            } else if (WelderexAppUiApi.isTabletDevice()) {
                height = minOf(960, minOf(outMetrics.widthPixels, outMetrics.heightPixels)) - WelderexAppUiApi.dip2px(48f)
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
            } else {
                width = minOf(outMetrics.widthPixels, outMetrics.heightPixels) - WelderexAppUiApi.dip2px(48f)
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
            }
            binding.clExpiredCard.layoutParams = this
        }

        binding.tvPurchase.setOnThrottledClickListener { toPurchase() }
        // The label offers "use" once any inflation has been recorded for this promotion, and
        // "buy" otherwise.
        binding.tvPurchase.setText(if (hasInflationCount > 0) R.string.hub_limit_time_purchase_to_use else R.string.hub_limit_time_purchase_to_buy)
        binding.ivClose.setOnThrottledClickListener { finish() }
        binding.tvInflate.setOnThrottledClickListener { showInflatedCoupon() }

        // 隐藏膨胀按钮
        binding.tvInflate.setVisible(false)

        // Tapping a task only marks its button as selected; onResume later reads that mark to
        // decide whether to inflate the coupon.
        binding.tvFeedbackAction.setOnThrottledClickListener { binding.tvFeedbackAction.isSelected = true }
        binding.tvShareAction.setOnThrottledClickListener { binding.tvShareAction.isSelected = true }
        // The inflation button re-reads the stored coupon rather than changing the price itself.
        binding.tvInflation.setOnThrottledClickListener { inflatedCoupon() }
        binding.ivExpiredClose.setOnThrottledClickListener { finish() }
        binding.tvExpiredPurchase.setOnThrottledClickListener { toPurchase() }

        AppPromotionApi.setLimitedTimePurchaseStatus2(0, noticeId)
    }

    override fun initData3() {
        // promotionInfo is looked up lazily by notice id; without a record there is nothing to
        // fill in, so the dialog closes.
        if (noticeId.isNullOrEmpty() || promotionInfo == null) {
            finish()
            return
        }
        AppStatisticBuilder.getInstance().addLabel2("app_13_%s_曝光".format(noticeId))

        // When the launching intent says the countdown has already ended, the expired card is
        // shown before any text is filled in.
        if (isPromotionCountdownEnd == true) {
            showCountdownEnd()
        }

        // 膨胀内容
        binding.tvDilateText.text = WelderexAppStringApi.text2Html(promotionInfo?.condition?.dilatetext ?: " ")
        binding.tsPrice.setText(WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_price_text, promotionInfo?.condition?.startprice ?: "")))

        // 优惠券名称
        if (!promotionInfo!!.condition?.couponname.isNullOrEmpty()) {
            binding.tvCouponName.text = promotionInfo?.condition?.couponname
            binding.tvCouponNameAlt.text = promotionInfo?.condition?.couponname
        } else {
            binding.tvCouponName.text = getString(R.string.app_name_member, getString(R.string.app_name))
            binding.tvCouponNameAlt.text = getString(R.string.app_name_member, getString(R.string.app_name))
        }
        if (!promotionInfo?.condition?.toptitle.isNullOrEmpty()) {
            // The stored title holds a literal backslash followed by n, which is turned into a
            // real line break here.
            binding.tvTopTitle.text = promotionInfo?.condition?.toptitle?.replace("\\n", "\n")
        }
        // 优惠价，没有原价时只显示现价
        if (promotionInfo?.condition?.orgprice.isNullOrEmpty()) {
            binding.tvCouponPrice.text = WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_coupon_price_no_original_price, promotionInfo?.condition?.startprice ?: ""))
            binding.tvCouponPriceAlt.text = WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_coupon_price_no_original_price, promotionInfo?.condition?.startprice ?: ""))
        } else {
            binding.tvCouponPrice.text = WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_coupon_price, promotionInfo?.condition?.startprice ?: "", promotionInfo?.condition?.orgprice ?: ""))
            binding.tvCouponPriceAlt.text = WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_coupon_price, promotionInfo?.condition?.startprice ?: "", promotionInfo?.condition?.orgprice ?: ""))
        }

        // 评价
        binding.tvFeedbackTask.text = WelderexAppStringApi.text2Html("${promotionInfo?.condition?.appraisetext ?: getString(R.string.hub_limit_time_purchase_feedback_default)}（${if (marketDone) 1 else 0}/1）")
        binding.tvFeedbackAction.text = WelderexAppStringApi.text2Html(promotionInfo?.condition?.appraisebutton ?: getString(R.string.hub_limit_time_purchase_action_feedback))

        // 分享
        binding.tvShareTask.text = WelderexAppStringApi.text2Html("${promotionInfo?.condition?.sharetext ?: getString(R.string.hub_limit_time_purchase_share_default)}（${if (shareDone) 1 else 0}/1）")
        binding.tvShareAction.text = WelderexAppStringApi.text2Html(promotionInfo?.condition?.sharebutton ?: getString(R.string.hub_limit_time_purchase_action_share))

        // 没有文案时不显示对应的操作项
        binding.llFeedbackTask.setVisible(!promotionInfo?.condition?.appraisetext.isNullOrEmpty())
        binding.llShareTask.setVisible(!promotionInfo?.condition?.sharetext.isNullOrEmpty())

        // 倒计时已结束且不要求显示膨胀页面时，保持过期状态
        if (isShowCountdownInflatedPage == true || isPromotionCountdownEnd != true) {
            showInflatedCoupon()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity is not closed by it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The timer is cancelled on pause and created again on every resume, so only one timer
        // runs, and only while the dialog is in the foreground.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        WelderexLogApi.debug("[limit-time] ${getLogTag()}", "startCountDown()")
        countDownTimer?.cancel()
        countDownTimer = null
        // A left time of zero or less on resume closes the dialog at once instead of starting a
        // countdown.
        val leftTime = AppPromotionApi.getLimitedTimePurchaseLeftTime2(noticeId)
        // 当前时间是否大于显示时间
        if (leftTime <= 0) {
            finish()
        } else {
            // The Timer thread polls the remaining time every second, starting immediately; it
            // touches no views directly.
            countDownTimer = fixedRateTimer(name = "limited_time_purchase_timer", initialDelay = 0, period = 1000) {
                val newLeftTime = AppPromotionApi.getLimitedTimePurchaseLeftTime2(noticeId)
                if (newLeftTime <= 0) {
                    // The timer body runs off the main thread, so the view change is posted to the
                    // card's message queue.
                    binding.clNormalCard.post { showCountdownEnd() }
                    // Only this TimerTask is cancelled, which stops further polling after the
                    // expired card has been scheduled.
                    this.cancel()
                }
            }
        }
        // 刷新优惠券页面
        setCouponPrice()

        // 从评价或分享返回时膨胀优惠券
        if (binding.tvFeedbackAction.isSelected || binding.tvShareAction.isSelected) {
            // Both marks are cleared before inflating, so a later resume does not inflate the
            // coupon a second time.
            binding.tvFeedbackAction.isSelected = false
            binding.tvShareAction.isSelected = false
            inflatedCoupon()
        }
    }
}
