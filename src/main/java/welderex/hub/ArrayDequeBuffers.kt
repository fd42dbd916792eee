/*
 * Allocates a nullable generic array, rejecting negative capacity, and clears a range of slots to
 * null.
 */
package welderex.hub

fun <E> newBuffer(capacity: Int): Array<E?> = if (capacity < 0) {
    throw IllegalArgumentException("capacity must be non-negative.")
} else {
    // The unchecked cast works because the array really holds Any?, so callers must only store E
    // values in it.
    arrayOfNulls<Any>(capacity) as Array<E?>
}

fun <E> Array<E?>.fillNulls(start: Int, end: Int) {
    // The range is half-open, so fillNulls(2, 5) clears indices 2, 3 and 4.
    for (i in start until end) {
        this[i] = null
    }
}
