package welderex.hub

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Listener for events of a call. Every callback does nothing by default; extend this class and
 * override the events of interest.
 */
abstract class EventListener {

    /**
     * Invoked after proxies have been chosen for a call.
     */
    open fun proxySelectEnd(call: CancellableCall, url: HttpUrl, proxies: List<Proxy>) {

    }

    /**
     * Invoked before proxies are chosen for a call.
     */
    open fun proxySelectStart(call: CancellableCall, url: HttpUrl) {

    }

    open fun connectStart(call: CallHandle, inetSocketAddress: InetSocketAddress, proxy: Proxy) {

    }

    /**
     * The protocol is nullable, so listeners must handle its absence.
     */
    open fun connectEnd(call: CallHandle, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {

    }

    open fun connectFailed(
        call: CallHandle,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        exception: IOException
    ) {

    }

    interface Factory

    companion object {

        /**
         * A shared instance whose callbacks all do nothing, usable wherever no events need
         * handling.
         */
        @JvmField
        val NONE: EventListener = object : EventListener() {}
    }
}
