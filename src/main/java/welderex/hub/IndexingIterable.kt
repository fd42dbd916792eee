/*
 * Iterable that wraps each new iterator from the provider in IndexedItemIterator.
 */
package welderex.hub

class IndexingIterable<T>(private val iteratorProvider: () -> Iterator<T>) : Iterable<IndexedItem<T>>
{
    override fun iterator(): Iterator<IndexedItem<T>> = IndexedItemIterator(iteratorProvider())
}
