/*
 * Yields first, first+step and so on until it returns last, which must be reached exactly. For
 * example, first 1, last 7, step 3 yields 1, 4, 7, and a range in the wrong direction is empty.
 */
package welderex.hub

class LongProgressionIterator(first: Long, val last: Long, val step: Long) :
    LongIterator() {
    var hasNextValue = if (step > 0) first <= last else first >= last
    var next = if (hasNextValue) first else last
    override fun hasNext(): Boolean = hasNextValue
    override fun nextLong(): Long {
        val value = next
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            next += step
        }
        return value
    }
}
