/*
 * Stores up to ten ints with a bitmask that records which slots were written, so copyFrom merges
 * only the slots that are set.
 */
package welderex.hub

// Bit i of mask marks slot i of values as set.
class IntSlots {
    var mask = 0
    val values = IntArray(10)

    /**
     * Slot 7 is bit 0x80; an unset slot returns 65535.
     */
    fun getSlotSeven(): Int =
        if (mask and 0x80 != 0) values[7] else 65535

    fun copyFrom(other: IntSlots) {
        repeat(10) { slotIndex ->
            if (other.mask and (1 shl slotIndex) != 0) {
                set(slotIndex, other.values[slotIndex])
            }
        }
    }

    /**
     * Negative indices, and indices of 10 or more, are ignored and leave mask unchanged.
     */
    fun set(index: Int, value: Int) {
        if (index < 0) return
        if (index < values.size) {
            mask = mask or (1 shl index)
            values[index] = value
        }
    }
}
