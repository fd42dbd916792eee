package welderex.hub

import java.util.LinkedList

/**
 * Told when a page of items has been laid out; oldItems holds the items of that page.
 */
interface ItemsReadyListener {
    fun onItemsReady(newItems: ItemsPage, oldItems: LinkedList<*>)
}
