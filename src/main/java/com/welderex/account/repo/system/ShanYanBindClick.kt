/*
 * Starts mobile binding through OtherAccountApi with the next intent when the view is clicked;
 * pageTitle is not used.
 */
package com.welderex.account.repo.system

import android.app.Activity
import android.content.Intent
import android.view.View

class ShanYanBindClick(
    private val context: Activity,
    private val pageTitle:String?,
    private val nextStepIntent: Intent?,
):(View)->Unit {
    override fun invoke(it: View) {
        OtherAccountApi.bindMobileWithWelderex(context,nextStepIntent)
    }

}
