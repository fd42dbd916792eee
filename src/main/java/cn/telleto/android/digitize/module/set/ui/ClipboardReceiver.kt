/*
 * Keeps the copy-search switch of the SuspendActivity it holds in step with clipboard broadcasts,
 * checking it from the clipboard_enable extra, which defaults to false.
 */
package cn.telleto.android.digitize.module.set.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ClipboardReceiver(val activity: SuspendActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == "cn.dict.android.digitize.10010.login.clipboard") {
            activity.dataBinding!!.scOverappCopySwitch.isChecked = intent.getBooleanExtra("clipboard_enable", false)
        }
    }

}
