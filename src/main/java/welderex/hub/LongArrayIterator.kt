/*
 * Steps through a LongArray by index and turns an out-of-range read into NoSuchElementException.
 */
package welderex.hub

import java.util.NoSuchElementException

class LongArrayIterator(val array: LongArray) : LongIterator() {
    var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the failed increment so index stays at array.size after an extra call.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
