/*
 * Shows the app upgrade prompt, sized to the screen width minus a margin, with its title, message
 * and button texts taken from public fields the caller sets. onInitData renders those texts as
 * HTML and hides any button whose text is null. onClick then installs a local APK, opens the app
 * market, dismisses the dialog or exits the app, depending on forceUpdate.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.CommonDialogLayoutBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi

import java.io.File

/**
 * APP 升级弹窗
 */
class DialogAppUpgrade : BaseDbDialogFragment<CommonDialogLayoutBinding>(), View.OnClickListener {
    /**
     * When true, neither button closes the dialog normally: cancel exits the app, and confirm
     * leaves the dialog open.
     */
    var forceUpdate = false
    var titleText: String? = null
    var messageText: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var apkPath: String? = null


    override fun getDialogSize(): Triple<Int, Int, Float>? {
        // Width is the screen width minus 40dp. For example, 1080 px at a density of 3 gives 1080
        // − 120 = 960 px. Height wraps its content.
        return  Triple<Int,Int,Float>(
            (getResources().getDisplayMetrics().widthPixels -
                    WelderexAppUiApi.dip2px(40f)
                    ), WindowManager.LayoutParams.WRAP_CONTENT, 0.7f
        )
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_cancel_btn -> {
                if (forceUpdate) {
                    BaseApplication.getApplication2().exitApplication()
                } else {
                    dismiss()
                }
            }

            R.id.dialog_confirm_btn -> {
                // 更新
                if (!forceUpdate && WelderexAppFileApi.isFileExist(apkPath)) {
                    val intent = Intent("android.intent.action.VIEW")
                    // NEW_TASK is set on the view intent, which is typed as a package archive so
                    // that an installer handles the file.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.setDataAndType(
                        Uri.fromFile(File(apkPath.orEmpty())),
                        "application/vnd.android.package-archive"
                    )
                    startActivity(intent)
                } else {
                    WelderexAppMarketApi.openMarket()
                }
                if (!forceUpdate) {
                    dismiss()
                }
            }

            else -> {}
        }
    }

    override fun onInitView() {

    }

    override fun onInitData() {
        dataBinding.apply {
            dialogTitleTv.text = WelderexAppStringApi.text2Html(titleText)
            dialogMessageTv.text = WelderexAppStringApi.text2Html(messageText)
            dialogCancelBtn.text = WelderexAppStringApi.text2Html(cancelText)
            // A null text hides its button. For example, leaving cancelText null gives a dialog
            // with only the confirm button.
            if (cancelText == null) {
                dialogCancelBtn.visibility = View.GONE
            }
            dialogConfirmBtn.text = WelderexAppStringApi.text2Html(confirmText)
            if (confirmText == null) {
                dialogConfirmBtn.visibility = View.GONE
            }
            dialogConfirmBtn.setOnClickListener(this@DialogAppUpgrade)
            dialogCancelBtn.setOnClickListener(this@DialogAppUpgrade)
        }
    }

}
