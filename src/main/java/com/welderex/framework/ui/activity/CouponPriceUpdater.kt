/*
 * Refreshes every price view of the coupon dialog after the coupon's price changes. It first
 * decides, from the previous and current price, between a plain update and a difference animation.
 * It then fills the price, coupon-price and alternate coupon-price texts, falling back to the
 * condition info's start price and original price. Finally it may switch the activity to the
 * swelled state, hides the difference label after a pause, and applies the multi-grant flag. The
 * flag is read from a shared mutable holder, so it takes whatever value the holder has when the
 * run reaches its end.
 */
package com.welderex.framework.ui.activity

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.databinding.BaseLayoutActivityGenCouponDialogBinding
import com.welderex.framework.repo.extension.isVisible
import com.welderex.framework.repo.extension.setVisible
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import unnamed.ComposeNodeHelpers

/**
 * 优惠券价格更新器
 */
internal class CouponPriceUpdater(
    private val activity: AppLimitTimePurchaseActivity,
    private val oldPrice: Int,
    private val isMultiGrantMode: Ref.BooleanRef
) {
    private val binding: BaseLayoutActivityGenCouponDialogBinding
        get() = activity.binding

    /**
     * Suspends for the hide delay, so it must be called from a coroutine; activity.coupon must be
     * non-null for the first step, which dereferences it with !!.
     */
    suspend fun run() {
        // 第一步：判断是直接更新价格，还是显示差价动画
        val curPrice = activity.coupon?.price?.toIntOrNull() ?: 0
        // A missing or non-numeric price counts as 0, and an old price of 0 means no animation.
        // For example, old 10 and current 15 give a difference of 5, while old 15 and current 10
        // update directly.
        val hasDiff = oldPrice > 0 && curPrice - oldPrice > 0

        if (!hasDiff) {
            // 直接更新价格，不显示差价动画
            binding.tsPrice.setCurrentText(
                WelderexAppStringApi.text2Html(
                    activity.getString(
                        R.string.hub_limit_time_purchase_price_text,
                        activity.coupon!!.price ?: ""
                    )
                )
            )
        } else {
            // 显示差价动画，然后更新价格
            binding.tvDiffPrice.setVisible(true)
            binding.tvDiffPrice.text = activity.getString(
                R.string.hub_limit_time_purchase_diff_price_text,
                curPrice - oldPrice
            )
            binding.tsPrice.setText(
                WelderexAppStringApi.text2Html(
                    activity.getString(
                        R.string.hub_limit_time_purchase_price_text,
                        activity.coupon!!.price ?: ""
                    )
                )
            )
        }

        // 第二步：更新价格文本
        binding.tvPrice.text = WelderexAppStringApi.text2Html(
            activity.getString(
                R.string.hub_limit_time_purchase_price_text,
                activity.coupon?.price
                    ?: ComposeNodeHelpers.getConditionInfo(activity)?.startprice ?: ""
            )
        )

        // 第三步：处理原价，如果有原价则显示，没有则不显示
        val orgPrice = ComposeNodeHelpers.getConditionInfo(activity)?.orgprice
        // An empty or missing original price selects the format without it, for both the main and
        // the alternate coupon-price views.
        if (!orgPrice.isNullOrEmpty()) {
            binding.tvCouponPrice.text = WelderexAppStringApi.text2Html(
                activity.getString(
                    R.string.hub_limit_time_purchase_coupon_price,
                    activity.coupon?.price
                        ?: ComposeNodeHelpers.getConditionInfo(activity)?.startprice ?: "",
                    ComposeNodeHelpers.getConditionInfo(activity)?.orgprice ?: ""
                )
            )
            binding.tvCouponPriceAlt.text = WelderexAppStringApi.text2Html(
                activity.getString(
                    R.string.hub_limit_time_purchase_coupon_price,
                    activity.coupon?.price
                        ?: ComposeNodeHelpers.getConditionInfo(activity)?.startprice ?: "",
                    ComposeNodeHelpers.getConditionInfo(activity)?.orgprice ?: ""
                )
            )
        } else {
            // 没有原价，不显示
            binding.tvCouponPrice.text = WelderexAppStringApi.text2Html(
                activity.getString(
                    R.string.hub_limit_time_purchase_coupon_price_no_original_price,
                    activity.coupon?.price
                        ?: ComposeNodeHelpers.getConditionInfo(activity)?.startprice ?: ""
                )
            )
            binding.tvCouponPriceAlt.text = WelderexAppStringApi.text2Html(
                activity.getString(
                    R.string.hub_limit_time_purchase_coupon_price_no_original_price,
                    activity.coupon?.price
                        ?: ComposeNodeHelpers.getConditionInfo(activity)?.startprice ?: ""
                )
            )
        }

        // 第四步：折扣为 0 或膨胀次数已达上限时，切换为膨胀完成状态
        if (activity.coupon?.discount == "0" ||
            activity.inflationCount >= activity.couponMaxInflationCount
        ) {
            // A discount string of exactly "0", or the inflation count reaching the maximum, marks
            // the coupon as fully swelled.
            activity.showSwelledCoupon()
        }

        // 第五步：若差价动画已显示，1.2 秒后隐藏
        if (binding.tvDiffPrice.isVisible) {
            // The label is made visible in the difference branch above; this holds it on screen
            // for 1200 ms before hiding it.
            delay(1200)
            binding.tvDiffPrice.setVisible(false)
        }

        // 第六步：多次派发模式处理
        binding.multiGrantModeView.setVisible(isMultiGrantMode.element)
        binding.multiGrantModeExtraView.setVisible(isMultiGrantMode.element)
    }
}
