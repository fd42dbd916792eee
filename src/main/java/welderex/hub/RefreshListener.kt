package welderex.hub

/**
 * 刷新监听
 */
interface RefreshListener {
    /**
     * onRefresh 刷新
     */
    fun onRefresh()
}
