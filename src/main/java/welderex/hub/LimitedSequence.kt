/*
 * Wraps a sequence so that iterating it yields at most count elements, stopping sooner if the
 * source runs out. The source iterator is created only when iteration starts.
 */
package welderex.hub

import java.util.NoSuchElementException

class LimitedSequence<T>(
    val sequence: Sequence<T>,
    val count: Int
) : Sequence<T>, rw0<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun a(n: Int): Sequence<T> = if (n >= count) dy0 else xg3(sequence, n, count)

    /**
     * With count 5, b(3) returns a three-element limit and b(7) returns this unchanged.
     */
    override fun b(n: Int): Sequence<T> = if (n >= count) this else LimitedSequence(sequence, n)

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        override fun next(): T {
            // Throws once the limit is used up, even if the source still has elements.
            if (left == 0) throw NoSuchElementException()
            left--
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            return left > 0 && iterator.hasNext()
        }
    }
}
