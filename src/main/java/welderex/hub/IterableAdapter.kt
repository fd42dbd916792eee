/*
 * Exposes a Sequence as an Iterable by delegating iterator() to it.
 */
package welderex.hub

internal class IterableAdapter<out T>(
    private val source: Sequence<T>,
) : Iterable<T> {
    override fun iterator(): Iterator<T> = source.iterator()
}
