/*
 * Handles the login prompt's buttons. Any press dismisses the dialog. Only the positive button
 * opens the account module with an AppDetailActivity intent flagged extra_after_login, which
 * AppDetailActivity.onNewIntent checks.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.DialogInterface
import android.content.Intent
import cn.telleto.android.digitize.app.BaseApplication

internal class AccountLoginDialogListener(private val activity: AppDetailActivity) :
    ((DialogInterface?, Int) -> Unit) {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val intent = Intent(activity.currentActivity, AppDetailActivity::class.java)
            intent.putExtra("extra_after_login", true)
            BaseApplication.getApplication2().openAccountModule(activity, null, null, intent)
        }
    }
}
