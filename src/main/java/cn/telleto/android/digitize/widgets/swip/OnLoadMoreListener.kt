package cn.telleto.android.digitize.widgets.swip

/**
 * 加载监听
 */
interface OnLoadMoreListener {
    /**
     * 加载中
     */
    fun onLoadMore()
}
