package cn.telleto.android.digitize.widgets.swip

/**
 * 刷新的监听
 */
interface OnRefreshListener {
    /**
     * 正在刷新的回调
     */
    fun onRefresh()
}
