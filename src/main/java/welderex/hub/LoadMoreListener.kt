/*
 * A callback with one method, for loading more items.
 */
package welderex.hub

interface LoadMoreListener {
    fun onLoadMore()
}
