/*
 * Broadcast receiver that logs the action of each intent it receives, together with the type it
 * was built with.
 */
package com.welderex.framework.repo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welderex.log.api.WelderexLogApi

/**
 * CONNECTIVITY_ACTION receiver, used below Android N.
 */
class AppNetworkChangeReceiver(val type: Int) : BroadcastReceiver() {
    /**
     * Either argument may be null; a null intent logs its action as null.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        WelderexLogApi.nLog("[network][onReceive] type=$type action=${intent?.action}")
    }
}
