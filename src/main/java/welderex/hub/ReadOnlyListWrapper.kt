/*
 * Presents items as a read-only list, passing each index through validateIndex before reading.
 */
package welderex.hub

class ReadOnlyListWrapper<T>(val items: List<T>) : AbstractList2<T>() {

    override fun get(index: Int): T {
        return items[validateIndex(index, this)]
    }

    override val size: Int get() = items.size
}
