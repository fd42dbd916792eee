package welderex.hub

/**
 * A progression of values of type `Long` with a step of 1.
 */
open class LongProgression(start: Long, endInclusive: Long) : Iterable<Long> {

    val first: Long = start

    val last: Long

    val step: Long

    /**
     * When start is not below endInclusive, the alignment step is skipped.
     */
    init {
        var end = endInclusive
        if (start < end) {
            // align the last element to the step
            val endMod = end % 1L
            val startMod = start % 1L
            // With a step of 1 every value % 1 is 0, so diff is 0 and last equals endInclusive.
            val diff = ((if (endMod < 0L) endMod + 1L else endMod) - (if (startMod < 0L) startMod + 1L else startMod)) % 1L
            end -= if (diff < 0L) diff + 1L else diff
        }
        last = end
        step = 1L
    }

    override fun iterator(): Iterator<Long> = LongProgressionIterator(first, last, step)
}
