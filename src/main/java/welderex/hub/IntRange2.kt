package welderex.hub

/**
 * A range of `Int` values.
 */
class IntRange2(start: Int, endInclusive: Int) : IntRangeState(start, endInclusive, 1),
    OpenRange<Int> {
    companion object {
        /**
         * An empty range of values of type Int.
         */
        val EMPTY: IntRange2 = IntRange2(1, 0)
    }
    
    override val start: Int get() = first
    override val endInclusive: Int get() = last
    
    /**
     * Checks whether the specified [value] belongs to the range.
     */
    operator fun contains(value: Int): Boolean = first <= value && value <= last
    
    /**
     * Checks whether the range is empty.
     */
    override fun isEmpty(): Boolean = first > last
    
    /**
     * All empty ranges are equal whatever their bounds, so 1..0 equals 5..2; the hash of -1 keeps
     * hashCode consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntRange2 && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)
    }
    
    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * start + endInclusive
    }
    
    override fun toString(): String = "" + start + ".." + endInclusive
}
