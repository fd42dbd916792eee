/*
 * Network callback whose onAvailable and onLost only forward to the base
 * ConnectivityManager.NetworkCallback implementations.
 */
package cn.telleto.android.digitize.utils

import android.net.ConnectivityManager
import android.net.Network

class NetworkCallbackImpl: ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
    }

}
