/*
 * Renders one countdown tick for the limited-time purchase screen. It formats the remaining
 * seconds into the left-time text and, if the clock layout is visible, into separate hour, minute
 * and second fields. It then switches the activity to its end state once the time drops below the
 * promotion lead threshold.
 */
package com.welderex.framework.ui.activity

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.databinding.BaseLayoutActivityGenCouponDialogBinding
import com.welderex.framework.repo.extension.isVisible
import com.welderex.framework.repo.operation.api.AppPromotionApi

/**
 * 单次倒计时逻辑
 */
internal class CountDownTickAction(
    private val leftSecond: Long,
    private val activity: AppLimitTimePurchaseActivity
) {
    /**
     * Read through the activity on each access, so the tick writes into the activity's current
     * binding.
     */
    private val binding: BaseLayoutActivityGenCouponDialogBinding
        get() = activity.binding

    fun run() {
        val timeStr = WelderexAppEnvApi.secondToTime(leftSecond.toInt())
        val html = WelderexAppStringApi.text2Html(
            activity.getString(
                R.string.hub_limit_time_purchase_coupon_left_time,
                timeStr
            )
        )
        binding.tvLeftTime.text = html

        run {
            if (!binding.layoutCountDownClock.isVisible) {
                return@run
            }
            // 按 "时:分:秒" 或 "分:秒" 拆分
            val htArr = timeStr.split(":")
            // A two-part string such as "05:30" has no hour, so hour shows "00", minute "05" and
            // second "30"; any other part count leaves the three fields unchanged.
            if (htArr.size == 2) {
                binding.tvHour.text = "00"
                binding.tvMinute.text = htArr[0]
                binding.tvSecond.text = htArr[1]
            } else if (htArr.size == 3) {
                binding.tvHour.text = htArr[0]
                binding.tvMinute.text = htArr[1]
                binding.tvSecond.text = htArr[2]
            }
        }

        // Checked after the texts are written, so the last values are already on screen when the
        // end state is triggered.
        if (leftSecond < AppPromotionApi.countdownLeadSeconds) {
            activity.showCountdownEnd()
        }
    }
}
