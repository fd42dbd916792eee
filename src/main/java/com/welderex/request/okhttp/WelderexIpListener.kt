/*
 * Event listener that logs the IP address each call's host connects to, or fails to connect to. It
 * also logs the proxies chosen for each URL. Connect-start and proxy-select-start events do
 * nothing.
 */
package com.welderex.request.okhttp

import com.welderex.log.api.WelderexLogApi
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Protocol
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy

class WelderexIpListener : EventListener() {
    /**
     * Computed once, on first use, from the runtime class name.
     */
    private val tag by lazy { javaClass.simpleName }

    /**
     * Left empty, so nothing is logged when a connection attempt starts.
     */
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        val ipAddress = inetSocketAddress.address.hostAddress
        val domain = call.request().url.host
        // Nothing is logged when the request host is empty.
        if (domain.isNotEmpty()) {
            WelderexLogApi.nLog("welderex dns connect success $domain->$ipAddress")
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        e: IOException
    ) {
        val ipAddress = inetSocketAddress.address.hostAddress
        val domain = call.request().url.host
        if (domain.isNotEmpty()) {
            // Failures use the same log channel and format as successes, with only the word
            // changed.
            WelderexLogApi.nLog("welderex dns connect failed $domain->$ipAddress")
        }
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        // Proxy choices go to the debug log under the class tag, unlike the connect messages,
        // which use nLog.
        WelderexLogApi.debug("$tag", "[dns][proxy] url=$url proxies=$proxies")
    }
}
