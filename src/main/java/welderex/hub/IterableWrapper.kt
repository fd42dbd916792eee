/*
 * Exposes an Iterable as a lazy Sequence by delegating iterator() to it.
 */
package welderex.hub

class IterableWrapper(val iterable: Iterable<Any>) : Sequence<Any> {
    override fun iterator(): Iterator<Any> {
        return iterable.iterator()
    }
}
