/*
 * Applies the mapper to the list item at the given index, and an index out of range throws.
 */
package welderex.hub

class IndexedItemMapper<T, R>(
    @JvmField val mapper: Function1<T, R>,
    @JvmField val items: List<T>
) : Function1<Int, R> {
    override fun invoke(index: Int): R {
        return mapper(items[index])
    }
}
