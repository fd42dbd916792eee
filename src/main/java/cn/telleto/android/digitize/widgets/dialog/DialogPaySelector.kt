/*
 * Shows a bottom sheet with Alipay, WeChat and QR payment rows, each visible only when its payment
 * type string is non-empty, and closes on a tap on any row or the close button. The three type
 * strings are lazy, so each is computed once, on first access in onInitData, after the fragment is
 * attached to its activity.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogBottomPaySelectorBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi

import com.welderex.framework.api.WelderexAppEnvApi

class DialogPaySelector : BaseDbDialogFragment<LayoutDialogBottomPaySelectorBinding>(),
    View.OnClickListener {

    private val viewModel by activityViewModels<BaseViewModel>()

    /**
     * Both branches give a non-empty string, so the Alipay row is always shown; only the string
     * depends on Vivo HMS support.
     */
    private val aliPayCtype by lazy {
        viewModel.run{ if (WelderexAppEnvApi.isSupportVivoHms()) "vivoalipay" else "alipay" }
    }
    private val weiXinPayCtype by lazy {
        viewModel.run {
            WelderexAppEnvApi.isSupportVivoHms().let { isSupportVivoHms ->
                val wxPaySupport by DBOpenPreferenceApi(
                    "wx_pay_support",
                    true
                )
                if (wxPaySupport)
                    if (isSupportVivoHms) "vivowxpay" else "wxpay" else null
            }
        }
    }

    private val qrPayCtype by lazy {
        BaseViewModel.getQrPayType()
    }

    companion object {
        val TAG by lazy { DialogPaySelector::class.java.simpleName }
    }


    override fun getDialogSize(): Triple<Int, Int, Float> = Triple(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f
    )

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.alipay -> {
                dismiss()
            }
            R.id.wxpay -> {
                dismiss()
            }
            R.id.qrpay -> {
                dismiss()
            }
            R.id.iv_close -> {
                dismiss()
            }
        }
    }


    override fun onInitView() {
        val window = dialog?.window
        val layParams = window?.attributes
        layParams?.gravity = Gravity.BOTTOM
        window?.attributes = layParams
    }

    override fun onInitData() {
        binding.alipay.setOnClickListener(this)
        binding.wxpay.setOnClickListener(this)
        binding.qrpay.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.alipay.visibility = if (aliPayCtype.isEmpty()) View.GONE else View.VISIBLE
        binding.wxpay.visibility = if (weiXinPayCtype.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The QR row shows only when BaseViewModel.getQrPayType() gives a non-null, non-empty
        // string.
        binding.qrpay.visibility = if (qrPayCtype.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
