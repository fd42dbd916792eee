/*
 * Handles the back press on the auth page. If a third-party openId exists and a login is in
 * progress, the page goes back to its title and close icon and shows the other-login section
 * again. Otherwise it may start the next intent and clears the page.
 */
package com.welderex.account.repo.system

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welderex.account.R
import com.welderex.account.databinding.LayoutShanyanAuthBinding

class ShanYanBackClick(
    private val nextStepIntent: Intent?,
    private val context: Activity,
    private val welderexViewBinding: LayoutShanyanAuthBinding,
    private val pageTitle:String?
): (View) ->Unit {

    override fun invoke(it: View) {
        val openIdVal = OtherAccountApi.openId
        if (openIdVal.isNullOrEmpty().not() && OtherAccountApi.loginInProgress) {
            welderexViewBinding.tvTitle.text = pageTitle.let { pt-> if (pt.isNullOrEmpty()) "" else pt }
            welderexViewBinding.ivBack.setImageResource(R.drawable.account_ic_title_close)
            welderexViewBinding.flOtherLoginRoot.visibility = View.VISIBLE
            welderexViewBinding.tvSwitchMobileBind.visibility = View.GONE
        } else {
            // The next intent starts only when pendingFlag is set and the intent is not null.
            if (OtherAccountApi.pendingFlag) nextStepIntent?.let(context::startActivity)
            OtherAccountApi.clearAuthPage()
        }
        // Both branches clear the account fields, so a second press finds openId null and takes
        // the clearing branch.
        OtherAccountApi.accountType = null
        OtherAccountApi.openId = null
        OtherAccountApi.accountName = null
        OtherAccountApi.accountIcon = null

    }

}
