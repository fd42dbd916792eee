/*
 * Shows a bottom sheet of payment rows built from a caller-supplied channel list, and reports the
 * tapped row's channel string through callback. Callers set payChannels, selectedType and callback
 * before the dialog runs initData. initData sorts each channel string into one of four type fields
 * and sets row visibility from those fields and the build's channel, or dismisses at once when the
 * list is null or empty. onClick and initObserver both read the four fields, so they only see a
 * channel after initData has sorted it.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogPaySelectorBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi

class DialogPayCtypeSelector : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogPaySelectorBinding>(), View.OnClickListener {

    companion object {
        val TAG by lazy { DialogPayCtypeSelector::class.java.simpleName }
    }

    /**
     * Receives the tapped row's type field after the dialog is dismissed; it is null when that row
     * was shown without a matching payChannels entry, as when the Vivo HMS branch shows the Alipay
     * row with no Alipay channel listed.
     */
    var callback: ((type: String?) -> Unit)? = null

    var payChannels: List<String>? = null

    /**
     * Compared by exact string in initObserver against the sorted type fields, so a value absent
     * from payChannels marks no row.
     */
    var selectedType: String? = null

    /**
     * Each type field keeps the last matching entry, e.g. ["alipay", "vivoalipay"] leaves
     * aliPayType as "vivoalipay"; entries outside the known names are ignored.
     */
    private var aliPayType: String? = null

    private var wxPayType: String? = null

    private var huaweiPayType: String? = null

    private var qrPayType: String? = null

    /**
     * Read once per dialog instance, on first use in initData, and selects which visibility branch
     * runs.
     */
    private val channel by lazy { WelderexAppEnvApi.getChannel() }


    override fun initData() {
        val dataBinding = dataBinding as LayoutDialogPaySelectorBinding
        dataBinding.apply {
            aliPay.setOnClickListener(this@DialogPayCtypeSelector)
            wxPay.setOnClickListener(this@DialogPayCtypeSelector)
            hwPay.setOnClickListener(this@DialogPayCtypeSelector)
            qrPay.setOnClickListener(this@DialogPayCtypeSelector)
            ivClose.setOnClickListener(this@DialogPayCtypeSelector)
            qrPay.text = WelderexAppStringApi.text2Html(getString(R.string.qr_pay_info))
            val channels = payChannels
            if (!channels.isNullOrEmpty()) {
                for (index in channels.indices) {
                    // Example: ["alipay_agreement", "nowwxpay"] sets aliPayType and wxPayType;
                    // with no "qrpay" entry the default branch hides the QR row and divider, and
                    // the Huawei row keeps its layout visibility.
                    when (channels[index]) {
                        "alipay",
                        "vivoalipay",
                        "alipay_agreement" -> {
                            aliPayType = channels[index]
                        }
                        "wxpay",
                        "wxpay_agreement",
                        "nowwxpay",
                        "vivowxpay" -> {
                            wxPayType = channels[index]
                        }
                        "qrpay" -> {
                            qrPayType = channels[index]
                        }
                        "huaweipay" -> {
                            huaweiPayType = channels[index]
                        }
                    }
                }
                // Vendor builds with their own payment services skip the per-type visibility
                when (channel) {
                    "vivo" -> {
                        // With Vivo HMS support the Alipay and WeChat rows are forced visible
                        // whatever payChannels holds, while the QR and Huawei rows keep their
                        // layout visibility.
                        if (WelderexAppEnvApi.isSupportVivoHms()) {
                            aliPay.visibility = View.VISIBLE
                            aliDivider.visibility = View.VISIBLE
                            wxPay.visibility = View.VISIBLE
                            wxDivider.visibility = View.VISIBLE
                        } else {
                            aliPayType.isNullOrEmpty().let { noAli ->
                                aliPay.visibility = if (noAli) View.GONE else View.VISIBLE
                                aliDivider.visibility = if (noAli) View.GONE else View.VISIBLE
                            }
                            wxPayType.isNullOrEmpty().let { noWX ->
                                wxPay.visibility = if (noWX) View.GONE else View.VISIBLE
                                wxDivider.visibility = if (noWX) View.GONE else View.VISIBLE
                            }
                            qrPayType.isNullOrEmpty().let { noQr ->
                                qrPay.visibility = if (noQr) View.GONE else View.VISIBLE
                                qrDivider.visibility = if (noQr) View.GONE else View.VISIBLE
                            }
                        }
                    }
                    "zhy" -> {
                        // With Huawei HMS support only the Huawei row and divider are forced
                        // visible; every other row keeps its layout visibility.
                        if (WelderexAppEnvApi.isSupportHuaweiHms()) {
                            hwPay.visibility = View.VISIBLE
                            hwDivider.visibility = View.VISIBLE
                        } else {
                            aliPayType.isNullOrEmpty().let { noAli ->
                                aliPay.visibility = if (noAli) View.GONE else View.VISIBLE
                                aliDivider.visibility = if (noAli) View.GONE else View.VISIBLE
                            }
                            wxPayType.isNullOrEmpty().let { noWX ->
                                wxPay.visibility = if (noWX) View.GONE else View.VISIBLE
                                wxDivider.visibility = if (noWX) View.GONE else View.VISIBLE
                            }
                            qrPayType.isNullOrEmpty().let { noQr ->
                                qrPay.visibility = if (noQr) View.GONE else View.VISIBLE
                                qrDivider.visibility = if (noQr) View.GONE else View.VISIBLE
                            }
                        }
                    }
                    else -> {
                        // Each row and its divider are hidden together when the matching type is
                        // null or empty, so no divider is left without its row; the Huawei row is
                        // not touched here.
                        aliPayType.isNullOrEmpty().let { noAli ->
                            aliPay.visibility = if (noAli) View.GONE else View.VISIBLE
                            aliDivider.visibility = if (noAli) View.GONE else View.VISIBLE
                        }
                        wxPayType.isNullOrEmpty().let { noWX ->
                            wxPay.visibility = if (noWX) View.GONE else View.VISIBLE
                            wxDivider.visibility = if (noWX) View.GONE else View.VISIBLE
                        }
                        qrPayType.isNullOrEmpty().let { noQr ->
                            qrPay.visibility = if (noQr) View.GONE else View.VISIBLE
                            qrDivider.visibility = if (noQr) View.GONE else View.VISIBLE
                        }
                    }
                }
            } else {
                // With nothing to pick, the dialog closes without invoking callback.
                dismiss()
            }
        }
    }

    override fun onViewReady() {
        // The attributes are read, changed and assigned back so the window applies the bottom
        // gravity; before the dialog has a window each step does nothing through the ?. operators.
        val window = dialog?.window
        val layParams = window?.attributes
        layParams?.gravity = Gravity.BOTTOM
        window?.attributes = layParams
    }

    override fun getDialogSize(): Triple<Int, Int, Float> = Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)

    override fun onClick(v: View?) {
        // Each pay row dismisses first and then passes its stored type to callback; iv_close never
        // invokes callback.
        when (v?.id) {
            R.id.ali_pay -> {
                dismiss()
                callback?.let {
                    it.invoke(aliPayType)
                }
            }
            R.id.wx_pay -> {
                dismiss()
                callback?.let {
                    it.invoke(wxPayType)
                }
            }
            R.id.hw_pay -> {
                dismiss()
                callback?.let {
                    it.invoke(huaweiPayType)
                }
            }
            R.id.qr_pay -> {
                dismiss()
                callback?.let {
                    it.invoke(qrPayType)
                }
            }
            R.id.iv_close -> dismiss()
        }
    }

    override fun initView3() {

    }

    override fun initObserver() {
        val dataBinding = dataBinding as LayoutDialogPaySelectorBinding
        // Without selectedType, the first channel is preselected. With no payChannels either,
        // no row is marked.
        val selected = selectedType ?: payChannels?.firstOrNull() ?: return
        // Example: payChannels ["qrpay", "alipay"] with no selectedType gives "qrpay", which
        // equals qrPayType and selects the QR row; the first match in this order wins.
        if (selected == aliPayType) {
            dataBinding.aliPay.isSelected = true
        } else if (selected == wxPayType) {
            dataBinding.wxPay.isSelected = true
        } else if (selected == huaweiPayType) {
            dataBinding.hwPay.isSelected = true
        } else if (selected == qrPayType) {
            dataBinding.qrPay.isSelected = true
        }
    }


}
