/*
 * Wraps an iterator so each element comes paired with its zero-based position, counting up by one
 * with every next call.
 */
package welderex.hub

class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        val current = index++
        // A negative index means the counter has overflowed
        if (current < 0) throw ArithmeticException("Index overflow has happened.")
        return IndexedValue(current, iterator.next())
    }
}
