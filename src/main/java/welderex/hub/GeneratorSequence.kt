/*
 * Lazily produces a chain of values that starts from a seed, computes each value from the previous
 * one, and ends at the first null.
 */
package welderex.hub

internal class GeneratorSequence<T: Any>(private val seedProvider: ()-> T?, private val getNextValue: (T)-> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextItem: T? = null
        // State codes: -2 before the seed, -1 when the next value is still pending, 0 when
        // finished, 1 when a value is ready.
        private var nextState = -2

        private fun calcNext() {
            nextItem = if(nextState == -2){
                seedProvider()
            }else {
                // nextItem still holds the value last returned, because next() leaves it in place.
                getNextValue(nextItem!!)
            }
            nextState = if (nextItem == null){
                0
            }else {
                1
            }
        }

        override fun hasNext(): Boolean {
            // Repeated hasNext calls compute at most once per element.
            if (nextState < 0) calcNext()
            return nextState == 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if(nextState == 0)  throw NoSuchElementException()
            val result = nextItem as T
            nextState = -1
            return result
        }
    }
}
