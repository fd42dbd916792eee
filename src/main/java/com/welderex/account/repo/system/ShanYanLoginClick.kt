/*
 * Chooses the click action for the switch-mobile text. It binds the mobile number when a
 * third-party openId is already set, and otherwise starts signInWithWelderex2 with no flashmob or
 * flashticket.
 */
package com.welderex.account.repo.system

import android.app.Activity
import android.content.Intent
import android.view.View

class ShanYanLoginClick(
    private val context: Activity,
    private val pageTitle:String?,
    private val defaultUserId:String?,
    private val nextStepIntent: Intent?,
): (View) ->Unit {
    override fun invoke(it: View) {
        if (OtherAccountApi.openId.isNullOrEmpty().not()) {//如果已经闪验登录成功了，则点击“切换手机号碰”则是绑定手机号登录
            OtherAccountApi.bindMobileWithWelderex(context,nextStepIntent)
        } else { //未登录则调用三方登陆
            OtherAccountApi.signInWithWelderex2(context, pageTitle,defaultUserId, nextStepIntent, null, null)
        }
    }

}
