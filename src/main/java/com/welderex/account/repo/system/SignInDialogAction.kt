/*
 * Acts as the sign-in handler of a dialog. It calls signInWithWelderex2 with the flashmob and
 * flashticket carried by the login bean, then dismisses the dialog when it is not null.
 */
package com.welderex.account.repo.system

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.welderex.account.repo.network.pojo.AccountLoginBean

class SignInDialogAction(
    private val activity: Activity,
    private val pageTitle:String?,
    private val defalutUserId:String?,
    private val nextStepIntent: Intent?,
    private val loginRequestBean:AccountLoginBean
):(DialogInterface?) ->Unit{
    override fun invoke(dialog: DialogInterface?) {
        OtherAccountApi.signInWithWelderex2(activity,pageTitle, defalutUserId,
            nextStepIntent,loginRequestBean.flashmob,loginRequestBean.flashticket)
        dialog?.dismiss()
    }

}
