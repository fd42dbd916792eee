/*
 * Passes login state to a callback. onReceive accepts only the action from
 * AppBaseConstant.getAccountStatusReceiver() and hands over the user_is_login extra, which is
 * false when absent. AppDispatcherActivity registers one receiver per activity through
 * LocalBroadcastManager.
 */
package com.welderex.framework.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welderex.framework.constant.AppBaseConstant

/**
 * [UserLoginReceiver] 监听用户登录状态广播
 *
 */
class UserLoginReceiver(private val callback: ((Boolean) -> Unit)?) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (null != intent && intent.action == AppBaseConstant.getAccountStatusReceiver()) {
            val isLogin = intent.getBooleanExtra("user_is_login", false)
            callback?.invoke(isLogin)
        }
    }
}
