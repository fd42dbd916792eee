package cn.telleto.android.digitize.widgets.swip

/**
 * ClassicLoadMoreFooterView implements this by hiding the arrow and showing its progress bar.
 */
interface SwipeLoadMoreTrigger {
    /**
     * Notifies the load more view to load more data.
     */
    fun onLoadMore()
}
