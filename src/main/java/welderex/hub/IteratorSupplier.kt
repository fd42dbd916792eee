/*
 * Wraps an Iterable so each call returns a fresh iterator over it.
 */
package welderex.hub

class IteratorSupplier<T>(
    val input: Iterable<T>
) : Function0<Iterator<T>> {
    override fun invoke(): Iterator<T> = input.iterator()
}
