/*
 * Listener with a single method, onRefresh, for refresh events.
 */
package welderex.hub

/**
 * 刷新监听
 */
interface RefreshCallback {
    fun onRefresh()
}
