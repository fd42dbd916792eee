/*
 * Acts as the confirm handler of a dialog. It starts OtherAccountApi.oneKeyLoginRequest with the
 * flashmob and flashticket from the login bean, then dismisses the dialog if one was given.
 */
package com.welderex.account.repo.system

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.welderex.account.repo.network.pojo.AccountLoginBean

class ConfirmDialogAction(
    private val activity: Activity,
    private val pageTitle:String?,
    private val defalutUserId:String?,
    private val nextStepIntent: Intent?,
    private val loginRequestBean: AccountLoginBean
)
    :(DialogInterface?) ->Unit {
    override fun invoke(dialog: DialogInterface?) {
        OtherAccountApi.oneKeyLoginRequest(
            pageTitle, defalutUserId,null, nextStepIntent,
            activity, loginRequestBean.flashmob, loginRequestBean.flashticket)
        dialog?.dismiss()
    }

}
