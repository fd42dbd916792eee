/*
 * Checks the privacy protocol before another login method runs. It passes only when the current
 * activity is a LoginAuthActivity whose checkbox reads true; otherwise it shows a toast and
 * returns false.
 */
package com.welderex.account.repo.system

import com.welderex.account.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.mobile.auth.gatewayauth.LoginAuthActivity

object ShanYanOtherLoginCheck:()-> Boolean{
    override fun invoke(): Boolean {
        var business = true
        val authActivity = AppBaseApplication.getInstance().currentActivity as? LoginAuthActivity
        val check = authActivity?.let { OtherAccountApi.getProtocolSelectChecked(it) }
        // A null check also fails here, for example when another activity is in front.
        if ((check == true).not()) {
            WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
            business = false
        }
        return business
    }

}
