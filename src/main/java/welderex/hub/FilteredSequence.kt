/*
 * Lazy sequence that yields source elements while the predicate holds and ends at the first
 * element that fails it. Each iterator reads at most one item ahead and tracks it with a
 * three-valued state.
 */
package welderex.hub

class FilteredSequence<T>(
    val sequence: Sequence<T>,
    val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val iter = sequence.iterator()
        private var nextItem: T? = null
        private var state = -1 // -1: not calculated, 0: end, 1: ready

        // stops at the first element that fails the predicate
        private fun advance() {
            if (iter.hasNext()) {
                val item = iter.next()
                if (predicate(item)) {
                    state = 1
                    nextItem = item
                    return
                }
            }
            // Reached both when the source is exhausted and when an item is rejected. Once 0,
            // state never returns to -1, so iteration stays ended.
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) advance()
            return state == 1
        }

        @Suppress("UNCHECKED_CAST")
        override fun next(): T {
            if (state == -1) advance()
            if (state == 0) throw NoSuchElementException()
            val res = nextItem
            nextItem = null
            // Going back to -1 makes the next hasNext or next pull a fresh item.
            state = -1
            return res as T
        }
    }
}
