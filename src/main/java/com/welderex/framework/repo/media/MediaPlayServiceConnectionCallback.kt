/*
 * Logs the media browser connection lifecycle: a debug line on connect, and error lines stamped
 * with System.currentTimeMillis() on failure or suspension, with no state change or retry.
 */
package com.welderex.framework.repo.media

import android.support.v4.media.MediaBrowserCompat
import com.welderex.log.api.WelderexLogApi

class MediaPlayServiceConnectionCallback : MediaBrowserCompat.ConnectionCallback() {
    /**
     * 媒体服务连接成功
     */
    override fun onConnected() {
        WelderexLogApi.dLog("MediaService onConnected()")
    }

    override fun onConnectionFailed() {
        WelderexLogApi.eLog("[MT] media service onConnectionFailed() [${System.currentTimeMillis()}]")
    }

    override fun onConnectionSuspended() {
        WelderexLogApi.eLog("[MT] media service onConnectionSuspended() [${System.currentTimeMillis()}]")
    }

}
