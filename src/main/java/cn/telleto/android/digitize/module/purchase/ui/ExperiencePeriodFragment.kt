/*
 * Shows a trial-period banner that counts the days left until the trial ends. The banner is hidden
 * when the product is authorised, when the order has no active trial, or when the trial's end day
 * has passed. The close button hides the banner and saves the start of today through a
 * preference-backed delegate. The buy button only invokes the optional dismissCallback supplied by
 * the host.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutProbationBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi

import kotlin.math.abs

@Suppress("unused")
class ExperiencePeriodFragment : BaseVmDbFragment<BaseViewModel, LayoutProbationBinding>() {

    var dismissCallback: (() -> Unit)? = null

    override fun createObserver() {}

    override fun initData2() {}

    override fun initView() {
        val binding = dataBinding as LayoutProbationBinding
        // Reads and writes of this local delegate go through SharedPreferenceApi under key "101",
        // with a default of 0.
        var lastShowExpTs: Long by SharedPreferenceApi("101", 0L)
        if (lastShowExpTs >= LocalTimeUtil.getTodayStartMillis()) {
            binding.llProbation.visibility = View.GONE
        }
        val appProductId = "2562560"
        if (WelderexAppAuthApi.isAuthorize(appProductId, false)) {
            binding.llProbation?.visibility = View.GONE
        } else {
            val orderInfo = WelderexAppAuthApi.getOrderInfo(appProductId)
            if (orderInfo != null && orderInfo.eperiod == true && orderInfo.ettl > 0) {
                // ettl is treated as seconds and truncated to its day start, so both timestamps
                // compare as whole days.
                val endTs = LocalTimeUtil.startOfDay(orderInfo.ettl * 1000L)
                val nowTs = LocalTimeUtil.getTodayStartMillis()
                if (nowTs > endTs) {
                    binding.llProbation?.visibility = View.GONE
                } else {
                    binding.llProbation?.visibility = View.VISIBLE
                    // If the end day is 2 days after today, the result is 2 + 1 = 3, which counts
                    // both today and the end day; abs has no effect here because nowTs is not
                    // after endTs.
                    val days = abs(endTs - nowTs) / (1000 * 3600 * 24) + 1
                    binding.experienceTip?.text = WelderexAppStringApi.text2Html(
                            getString(R.string.probation_tip, days))
                }
            } else {
                binding.llProbation?.visibility = View.GONE
            }
        }
        binding.experienceBuy.setOnClickListener { dismissCallback?.invoke() }
        binding.fabExperienceClose.setOnClickListener {
            // 记录关闭日期，当天不再显示
            binding.llProbation.visibility = View.GONE
            // Saves the start of today, so the check at the top of initView matches for the rest
            // of this day.
            lastShowExpTs = LocalTimeUtil.getTodayStartMillis()
        }
    }

    companion object
}
