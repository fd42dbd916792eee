/*
 * Shows a dialog to users who already hold an authorization and reports which button they tapped;
 * touches outside it do not close it. The buy, continue and dismiss buttons each pass a
 * DialogInterface button constant to onButtonClickListener and then dismiss the fragment. The
 * close icon only dismisses. The hint text and the dismiss button's visibility follow the result
 * of checkGrantExchange.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import androidx.core.view.isVisible
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentVipOldPurchasedDialogBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.utils.setClickAction
import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.show

/**
 * 老用户订阅弹窗
 */
class VipOldAlertDialog :
    BaseVmDbDialogFragment<BaseViewModel, FragmentVipOldPurchasedDialogBinding>() {

    /**
     * Read at click time, so it only needs to be set before a tap; while it is null, taps just
     * close the dialog.
     */
    var onButtonClickListener: ((dialog: Dialog?, which: Int) -> Unit)? = null

    /**
     * Always true, so tvContinueOld is always shown.
     */
    private val showContinueOld = true

    @SuppressLint("SetTextI18n")
    fun initViewsBind() {
        dataBinding.btnDismiss.setClickAction {
            onButtonClickListener?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE)
            dismiss()
        }
        dataBinding.btnPurchaseBuy.setClickAction {
            onButtonClickListener?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
            dismiss()
        }
        dataBinding.tvContinueOld.setClickAction {
            onButtonClickListener?.invoke(dialog, DialogInterface.BUTTON_NEUTRAL)
            dismiss()
        }

        dataBinding.icCloseBtn.setClickAction {
            dismiss()
        }

        dataBinding.tvContinueOld.isVisible = showContinueOld

        // 根据类型展示
        viewModel.checkGrantExchange { isPay ->
            if (isPay) {
                dataBinding.tvExchangeHint.text = getString(R.string.app_upgrade_alert)
                dataBinding.btnDismiss.show()
            } else {
                dataBinding.tvExchangeHint.text = getString(R.string.app_upgrade_alert_second)
                dataBinding.btnDismiss.hide()
            }
        }
    }

    override fun initView3() {
        initViewsBind()
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initObserver() {
        dialog?.setCanceledOnTouchOutside(false)
    }

}
