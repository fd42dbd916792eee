/*
 * Iterates a DoubleArray by index without boxing its values.
 */
package welderex.hub

internal class DoubleArrayIterator(private val array: DoubleArray) : DoubleIterator() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextDouble(): Double {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so index stays at size after a failed read, e.g. size 2 stays
            // 2.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
