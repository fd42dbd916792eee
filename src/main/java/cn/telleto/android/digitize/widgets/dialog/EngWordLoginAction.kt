/*
 * Callback that opens the purchase dialog with argument 104 from the English word dialog's
 * activity.
 */
package cn.telleto.android.digitize.widgets.dialog

import welderex.hub.ActivityHelper

/**
 * 登录操作
 */
internal class EngWordLoginAction(private val dialog: DialogWordClickForEng) : () -> Unit {
    override fun invoke() {
        ActivityHelper.Dialogs.showPurchase(dialog.activity, 104)
    }
}
