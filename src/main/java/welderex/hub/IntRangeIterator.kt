/*
 * Walks from first towards last in steps of step and stops only when the current value equals
 * last. It is empty when step points away from last.
 */
package welderex.hub

internal class IntRangeIterator(
    first: Int,
    last: Int,
    step: Int
) : IntIterator() {
    private val step: Int = step
    private var hasRemaining: Boolean = if (step > 0) first <= last else first >= last
    private val last: Int = last
    private var nextValue = if (hasRemaining) first else last

    override fun hasNext() = hasRemaining

    override fun nextInt(): Int {
        val result = nextValue
        // Empty example: first=5, last=1, step=1 leaves nextValue at 1 with hasRemaining false, so
        // nextInt throws.
        if (result == last) {
            if (!hasRemaining) {
                throw NoSuchElementException()
            }
            hasRemaining = false
            return result
        }
        nextValue = result + step
        return result
    }
}
