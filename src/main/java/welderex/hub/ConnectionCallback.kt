/*
 * Callback for notifying a listener when a connection opens and closes.
 */
package welderex.hub

interface ConnectionCallback {
    fun onConnected()

    fun onDisconnected()
}
