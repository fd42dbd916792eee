/*
 * Handles broadcasts whose action is the app package name followed by .mini.pro.resp.receiver and
 * reads the mini_pro_resp_event string extra; null intents and other actions are ignored.
 */
package com.welderex.framework.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * [MiniProRespReceiver] 监听小程序回调数据广播
 */
class MiniProRespReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && String.format("%s.mini.pro.resp.receiver", AppBaseApplication.getInstance().packageName) == intent.action) {
            intent.getStringExtra("mini_pro_resp_event")
        }
    }
}
