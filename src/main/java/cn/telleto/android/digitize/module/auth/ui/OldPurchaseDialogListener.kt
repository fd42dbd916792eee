/*
 * Handles the old-purchase dialog's buttons. The positive button opens the purchase dialog with
 * 103. The neutral button sets gtype id 10010 and restarts into MainActivity with extra_restart.
 * Any other button shows a loading dialog and launches grantExchange on the activity's view model.
 * OldPurchaseResultListener then closes that loading dialog and the activity when the result
 * arrives.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.DialogInterface
import android.content.Intent
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.grantExchange
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppEnvApi
import kotlinx.coroutines.launch

internal class OldPurchaseDialogListener(private val activity: AppDetailActivity) :
    ((DialogInterface?, Int) -> Unit) {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                DialogFactory.showPurchaseDialog(activity, 103)
            }
            DialogInterface.BUTTON_NEUTRAL -> {
                WelderexAppEnvApi.setGtypeId(10010)
                val startIntent = Intent(activity.currentActivity, MainActivity::class.java)
                startIntent.putExtra("extra_restart", true)
                activity.startActivity(startIntent)
                activity.finishActivity()
            }
            else -> {
                activity.showLoadingDialog(activity.getString(R.string.loading), false)
                activity.launch { activity.getViewModel().grantExchange(OldPurchaseResultListener(activity)) }
            }
        }
    }
}
