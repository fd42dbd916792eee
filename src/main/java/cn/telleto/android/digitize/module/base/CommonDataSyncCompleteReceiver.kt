/*
 * Turns sync broadcasts into a boolean callback: the completion action gives true and the start
 * action gives false. A null intent or any other action is ignored.
 */
package cn.telleto.android.digitize.module.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 公共数据同步状态的接收器
 */
class CommonDataSyncCompleteReceiver(private val callback: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        when (intent.action) {
            "cn.dict.android.digitize.10010.sync.common.data.receiver" -> { //同步完成
                callback.invoke(true)
            }
            "cn.dict.android.digitize.10010.sync.start.data.receiver" -> { //同步开始
                callback.invoke(false)
            }
        }
    }

}
