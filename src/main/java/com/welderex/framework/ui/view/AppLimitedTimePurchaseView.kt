/*
 * A floating FrameLayout pinned near the bottom-right of the activity that shows a countdown for a
 * limited-time coupon cached in local preferences. onViewVisible reads and parses the cached
 * coupon JSON, uses the first list entry when there is one, and hides the view when there is no
 * coupon or no time left. Otherwise it starts a one-second Timer whose task posts its UI updates
 * back to the view's thread. onViewInvisible cancels that timer, and onVisibilityAggregated calls
 * one or the other as the view is shown or hidden, so the timer's lifetime follows the view's
 * visibility.
 */
package com.welderex.framework.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.databinding.BaseLayoutLimitedTimePurchaseViewBinding
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.extension.visible
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.log.api.WelderexLogApi
import java.util.Timer
import java.util.TimerTask

@SuppressLint("ClickableViewAccessibility")
class AppLimitedTimePurchaseView(val activity: AppDispatcherActivity) : FrameLayout(activity) {
    private val TAG by lazy {
        "[limit-time] AppLimitedTimePurchaseView"
    }
    private val viewContentWidth by lazy {
        WelderexAppUiApi.dip2px(110f)
    }
    private val binding by lazy {
        BaseLayoutLimitedTimePurchaseViewBinding
            .inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Counts how many of appraisetext and sharetext are non-empty on the promotion record for the
     * coupon's nid, giving 0, 1 or 2. For example, appraisetext set and sharetext empty gives 1.
     * It returns 0 when there is no coupon, the nid is empty, or no record is found.
     */
    private val maxInflationCount: Int
        get() {
            val nid = couponBean?.nid
            if (!nid.isNullOrEmpty()) {
                val adBean = AppDBPromotionApi.findAdInfo(nid)
                if (adBean != null) {
                    val inflationCount = arrayOf(
                        !adBean.condition!!.appraisetext.isNullOrEmpty(),
                        !adBean.condition!!.sharetext.isNullOrEmpty()
                    ).count { it }
                    return inflationCount
                }
            }
            return 0
        }

    private var timer: Timer? = null
    private var couponBean: GenCouponBean? = null

    init {
        val displayMetrics = resources.displayMetrics
        // Puts the left edge viewContentWidth pixels in from the right edge of the screen. For
        // example, a 1080 px wide screen at density 3 gives 1080 - 330 = 750. The y value is the
        // screen height minus the gap dimension plus the status bar height.
        x = displayMetrics.widthPixels.toFloat() - viewContentWidth
        y = displayMetrics.heightPixels - activity.resources.getDimension(
            R.dimen.app_floating_view_gap_height
        ) + WelderexAppUiApi.getStatusBarHeight(activity)

        binding.purchaseNowText.setOnThrottledClickListener {
            activity.startActivity(
                Intent().apply {
                    `package` = activity.packageName
                    action = "action.dict.purchase"
                }
            )
        }
        binding.background.setOnThrottledClickListener {
            activity.startActivity(
                Intent().apply {
                    `package` = activity.packageName
                    action = "action.dict.purchase"
                }
            )
        }
        binding.moreCouponText.setOnThrottledClickListener {
            AppPromotionApi.showLimitTimePurchaseActivity2(couponBean?.nid, false)
        }
        // Giving the root an empty listener makes it clickable, so taps that miss the child views
        // are consumed here.
        binding.root.setOnThrottledClickListener {}

        visible = false
        onViewVisible()
    }

    /**
     * Repeats the positioning from init so it can be recomputed when the display metrics change.
     */
    fun updatePosition() {
        val displayMetrics = resources.displayMetrics
        x = displayMetrics.widthPixels.toFloat() - viewContentWidth
        y = displayMetrics.heightPixels - activity.resources.getDimension(
            R.dimen.app_floating_view_gap_height
        ) + WelderexAppUiApi.getStatusBarHeight(activity)
    }

    fun onViewInvisible() {
        WelderexLogApi.debug(TAG, "onViewInvisible()")
        timer?.cancel()
        timer = null
    }

    fun onViewResume() {
        WelderexLogApi.debug(TAG, "onViewResume()")
        onViewVisible()
    }

    fun onViewVisible() {
        WelderexLogApi.debug(TAG, "onViewVisible()")
        // onViewVisible runs from init, resume and visibility changes, so any earlier timer is
        // cancelled first to keep two timers from ticking at once.
        timer?.cancel()
        timer = null

        // 本地缓存的限时优惠券 JSON
        val couponData by AppDBPreferenceApi(0, "1203", String())
        // couponBean is replaced only when cached JSON exists; otherwise the value from an earlier
        // call is kept. A parse failure is logged and leaves couponBean null.
        if (couponData.isNotEmpty()) {
            couponBean = couponData.run {
                if (isNullOrEmpty()) {
                    null
                } else {
                    runCatching {
                        WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).nullSafe().fromJson(this)
                    }.onFailure {
                        WelderexLogApi.exception(
                            "WelderexAppJsonApi",
                            it,
                            "fromJson() jsonStr=$this type=${GenCouponBean::class.java}"
                        )
                    }.getOrNull()
                }
            }
            // When the parsed bean carries a list, its first element replaces the wrapper, so nid
            // and discount are read from that element from here on.
            if (!couponBean?.list.isNullOrEmpty()) {
                // 如果 list 里面有东西，取 list 的第一个
                couponBean = couponBean!!.list?.first()
            }
        }

        if (couponBean == null) {
            visible = false
            return
        } else {
            WelderexLogApi.debug(TAG, "onViewVisible() couponBean=$couponBean")
            binding.moreCouponText.visible = true
        }

        // This check runs once before the timer starts. The hide is posted so it runs on the
        // view's thread.
        if (AppPromotionApi.getLimitedTimePurchaseLeftTime2(couponBean!!.nid) > 0) {
            // 剩余时间大于0
        } else {
            post { visible = false }
            return
        }

        // 该优惠券已膨胀的次数
        val couponHasInflationCount by AppSharedPreferenceApi("006745_" + couponBean!!.nid, 0)
        // The lazy value does the database lookup once per onViewVisible call, on first access by
        // the log line below.
        val couponMaxInflationCount by lazy { maxInflationCount }
        WelderexLogApi.dLog(
            "[limit-time] onViewVisible() " +
                "nid=${couponBean!!.nid} " +
                "couponHasInflationCount=$couponHasInflationCount " +
                "couponMaxInflationCount=$couponMaxInflationCount",
        )

        // The task starts with no delay and repeats every 1000 ms on the Timer's own thread, which
        // is why every view change inside it is wrapped in post.
        timer = Timer("limited_time_purchase_timer").apply {
            scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        val leftTime = AppPromotionApi.getLimitedTimePurchaseLeftTime2(couponBean!!.nid)
                        WelderexLogApi.debug(TAG, "onViewVisible() leftSecond=$leftTime")
                        if (leftTime > 0L) {
                            // 剩余时间大于0
                            post { // 确认剩余时间大于0再显示
                                visible = true

                                // The more-coupon text, made visible above, is hidden when the
                                // discount is "0" or the coupon is already at its inflation limit.
                                // For example, an inflation count of 2 with a maximum of 2 hides
                                // it.
                                if (couponBean?.discount != "0") {
                                    if (couponHasInflationCount >= couponMaxInflationCount) {
                                        // 如果限时优惠券的膨胀次数已经到达最大膨胀次数，则不显示“更多优惠”的文字
                                        binding.moreCouponText.visible = false
                                    }
                                } else {
                                    // 如果折扣为0折，直接隐藏“更多优惠”字样
                                    binding.moreCouponText.visible = false
                                }

                                binding.countdownText.text =
                                    WelderexAppEnvApi.secondToTime(leftTime.toInt())

                                // This is checked on every tick. Once leftTime drops below
                                // countdownLeadSeconds, the coupon activity is shown with true and
                                // the more-coupon text is hidden.
                                if (leftTime < AppPromotionApi.countdownLeadSeconds) {
                                    binding.moreCouponText.visible = false
                                    // 展示已到膨胀时间
                                    AppPromotionApi.showLimitTimePurchaseActivity2(
                                        couponBean!!.nid,
                                        true
                                    )
                                }
                            }
                        } else {
                            // 剩余时间小于等于0
                            onViewInvisible()
                            // By this point the task has already cancelled its own timer through
                            // onViewInvisible, so no further ticks follow.
                            post {
                                visible = false
                            }
                        }
                    }
                }, 0, 1000
            )
        }
    }

    /**
     * Starts the countdown when the view becomes visible and stops the timer when it is hidden.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        WelderexLogApi.debug(TAG, "onVisibilityAggregated() isVisible=$isVisible")
        if (isVisible) {
            onViewVisible()
        } else {
            onViewInvisible()
        }
    }
}
