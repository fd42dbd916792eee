/*
 * Logs each MediaBrowserCompat connection event and does nothing else: a failed connection is
 * logged at error level, while connect and suspend are logged at normal level.
 */
package com.welderex.media.service

import android.support.v4.media.MediaBrowserCompat
import com.welderex.log.api.WelderexLogApi

class BindMediaPlayServiceCallback : MediaBrowserCompat.ConnectionCallback() {
    override fun onConnected() {
        WelderexLogApi.nLog("onConnected()")
    }

    override fun onConnectionFailed() {
        WelderexLogApi.eLog("onConnectionFailed()")
    }

    override fun onConnectionSuspended() {
        WelderexLogApi.nLog("onConnectionSuspended()")
    }
}
