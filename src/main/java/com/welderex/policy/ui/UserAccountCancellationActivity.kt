/*
 * Hosts the account cancellation screen, which has an information layout and a result layout.
 * initViews finds both layouts and wires the back and next buttons to
 * AccountCancellationClickListener with codes 0 and 1. The layouts are public fields that the
 * confirm dialog switches after a successful request.
 */
package com.welderex.policy.ui

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.welderex.framework.base.AppBaseActivity
import com.welderex.policy.R
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.callback.AccountCancellationClickListener

class UserAccountCancellationActivity : AppBaseActivity() {
    var infoLayout: LinearLayout? = null
    var resultLayout: LinearLayout? = null

    override fun onDestroy() {
        // 取消设置监听器
        WelderexUserPolicyApi.onWelderexAccountCancellationListener = null
        super.onDestroy()
    }

    override fun getLayoutId() = R.layout.activity_account_cancellation
    override fun initData3() {

    }

    override fun initViews() {
        // 返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            AccountCancellationClickListener(this, 0)
        )
        infoLayout = findViewById<LinearLayout>(R.id.ll_account_cancellation_info)
        resultLayout = findViewById<LinearLayout>(R.id.ll_account_cancellation_result)
        // 下一步按钮
        findViewById<Button>(R.id.btn_next).setOnClickListener(
            AccountCancellationClickListener(this, 1)
        )
    }

    companion object
}
