/*
 * Lazy sequence that skips its first count elements; drop and take build new sequences from the
 * source and the combined counts.
 */
package welderex.hub

/**
 * A sequence that skips the first [count] elements of the underlying [sequence].
 */
class DroppingSequence<T>(public val sequence: Sequence<T>, public val count: Int) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        // A negative sum means Int overflow, and the current sequence is wrapped instead; for
        // example, count 5 with drop(3) gives DroppingSequence(sequence, 8).
        val newCount = count + n
        return (if (newCount < 0) DroppingSequence(this, n) else DroppingSequence(sequence, newCount))
    }

    override fun take(n: Int): Sequence<T> {
        val newCount = count + n
        return (if (newCount < 0) LimitedSequence(this, n) else SliceSequence(sequence, count, newCount))
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        // Skipping waits until the first hasNext or next call and stops early if the source runs
        // out.
        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }
    }
}
