/*
 * Network callback that does nothing but log when a network becomes available or is lost.
 */
package com.welderex.framework.repo.receiver

import android.net.ConnectivityManager
import android.net.Network
import com.welderex.log.api.WelderexLogApi

/**
 * Default-network callback, used from Android N.
 */
class AppNetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    /**
     * Only writes a log line; nothing else in this class reacts to the change.
     */
    override fun onAvailable(network: Network) {
        WelderexLogApi.nLog("[network][onAvailable]")
    }

    override fun onLost(network: Network) {
        WelderexLogApi.nLog("[network][onLost]")
    }
}
