package cn.telleto.android.digitize.widgets.swip

/**
 * Trigger the refresh event.
 */
interface SwipeRefreshTrigger {
    /**
     * The headers here stop and hide the arrow in this callback.
     */
    fun onRefresh()
}
