/*
 * Shows a message with two purchase buttons, where Confirm runs a caller callback and both buttons
 * close the dialog. onCreate takes the message and a type code from the arguments. initData then
 * fills in the text and picks button labels by type. getDialogSize sizes the width to the shorter
 * screen side.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.DialogBroadcastAlertLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment

class DialogBroadcastShow : BaseVmDbDialogFragment<BaseViewModel, DialogBroadcastAlertLayoutBinding>(), View.OnClickListener {

    companion object {

    }

    private var message: String? = null
    /**
     * Label choice: 0 gives the not_purchase and to_purchase strings, and any other value gives
     * not_buy and go_buy.
     */
    private var type = 0
    var onConfirm: (() -> Unit)? = null   // 点击确定按钮时回调

    override fun initView3() {

    }

    override fun initData() {
        dataBinding.apply {
            dialogCancelBtn.setOnClickListener(this@DialogBroadcastShow)
            dialogConfirmBtn.setOnClickListener(this@DialogBroadcastShow)
            dialogMessageTv.text = message
            if (type == 0) {
                dialogCancelBtn.text = getString(R.string.continue_not_purchase)
                dialogConfirmBtn.text = getString(R.string.continue_to_purchase)
            } else {
                dialogCancelBtn.text = getString(R.string.continue_not_buy)
                dialogConfirmBtn.text = getString(R.string.continue_go_buy)
            }
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        // Uses the shorter screen side so the width fits in either orientation. Both 1080×2400 and
        // 2400×1080 give 1080.
        var width = if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels) {
            resources.displayMetrics.heightPixels
        } else {
            resources.displayMetrics.widthPixels
        }
        return Triple(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun initObserver() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_cancel_btn -> {
                dismiss()
            }
            // The callback runs before dismiss. Cancel only dismisses.
            R.id.dialog_confirm_btn -> {
                onConfirm?.invoke()
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            message = it.getString("extra_broadcast_message")
            // getInt falls back to 0 when the key is missing, which selects the purchase labels.
            type = it.getInt("extra_broadcast_type")
        }
        super.onCreate(savedInstanceState)
    }
}
