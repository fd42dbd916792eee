/*
 * Shows a full-size prompt that offers to open the app market, with a cancel button that leads to
 * the feedback page. The title, button labels and actions start from string resources and from the
 * actions "market" and "feedback". A JSON list stored under "market_popup" can then replace them
 * entry by entry according to each entry's pos. Any title or button whose text ends up null or
 * empty is hidden. Each time the dialog is shown it writes counters and a timestamp through
 * preference-backed delegates, and a market click overwrites one of those counters.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.DialogMarketSupportLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import com.welderex.framework.repo.network.pojo.AppUpdateBean.AppMarketPopUpInfo as MarketPopUpInfo
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.policy.api.WelderexUserPolicyApi

class DialogMarketSupport : BaseVmDbDialogFragment<BaseViewModel, DialogMarketSupportLayoutBinding>(),
    View.OnClickListener {

    // 对应的翻译文字
    private var title: String? = null;
    private var okText: String? = null;
    private var cancelText: String? = null;
    /**
     * onClick acts on the ok button only when this equals "market" and on cancel only when
     * cancelAction equals "feedback"; any other value leaves the tap without effect and the dialog
     * open.
     */
    private var okAction: String? = null;
    private var cancelAction: String? = null;

    private val gsonLazy by lazy { AppResourceBuilder.gson }

    /**
     * Read and written through SharedPreferenceApi delegates under the keys shown, with the given
     * defaults.
     */
    private var todayNum by SharedPreferenceApi("079_0", 0)
    private var allNum by SharedPreferenceApi("079_1", 0)
    private var showTime by SharedPreferenceApi("083", 0L)

    companion object {
    }

    override fun initData() {
    }

    override fun getDialogSize() = Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.market_support_sure_btn -> {
                // Kotlin's String?.equals is null-safe here, so a null okAction gives false.
                if (okAction.equals("market")) {
                    WelderexAppMarketApi.openMarket()
                    dismiss()
                    // Overwrites the count incremented in initView3 with the fixed value 2.
                    allNum = 2
                }
            }

            R.id.market_support_cancel_btn -> {
                if (cancelAction.equals("feedback")) {
                    activity?.let { WelderexUserPolicyApi.showFeedbackPage(it) }
                    dismiss()
                }
            }

            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    override fun initObserver() {
    }

    override fun initView3() {
        title = getString(R.string.support_market_content, getString(R.string.app_name))
        okText = getString(R.string.support_market_ok)
        cancelText = getString(R.string.support_market_cancel)
        okAction = "market"
        cancelAction = "feedback"

        // Read once each time the view is set up, with an empty default.
        val marketPopup by DBOpenPreferenceApi("market_popup", "")
        if (marketPopup.isNotEmpty()) {
            // A parse result that is null or an empty list leaves the resource defaults in place.
            gsonLazy.fromJson<List<MarketPopUpInfo>>(marketPopup,
                object : TypeToken<List<MarketPopUpInfo>>() {}.type
            )?.takeIf { it.isNotEmpty() }?.forEach {
                // Entries with pos outside 0 to 2 are ignored, and a later entry with the same pos
                // overwrites an earlier one. For example, a list holding one entry with pos 1,
                // label "Rate" and action "x" shows "Rate" on the ok button, but tapping it does
                // nothing.
                when (it.pos) {
                    0 -> {
                        title = it.label
                    }

                    1 -> {
                        okText = it.label
                        okAction = it.action
                    }

                    2 -> {
                        cancelText = it.label
                        cancelAction = it.action
                    }
                }
            }
        }

        // 标题控制
        dataBinding.marketSupportTitle.visibility =
            if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // ok行为控制
        dataBinding.marketSupportSureBtn.visibility =
            if (okText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // cancel控制
        dataBinding.marketSupportCancelBtn.visibility =
            if (cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE

        // A label that is null after the override is shown as empty text, and its view was already
        // hidden above.
        dataBinding.marketSupportTitle.text = title ?: ""
        dataBinding.marketSupportSureBtn.text = okText ?: ""
        dataBinding.marketSupportCancelBtn.text = cancelText ?: ""

        dataBinding.marketSupportSureBtn.setOnClickListener(this)
        dataBinding.marketSupportCancelBtn.setOnClickListener(this)
        dataBinding.ivClose.setOnClickListener(this)

        // 记录显示次数和时间
        todayNum = 1
        // Counts every display. For example, starting from the default 0 the first display stores
        // 1, while todayNum is simply set to 1 each time.
        allNum += 1
        // Stores the moment of this display, converted to Long.
        showTime = WelderexAppEnvApi.getTs().toLong()
    }
}
