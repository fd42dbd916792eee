/*
 * A closed Long interval that is empty whenever start > endInclusive. All empty intervals are
 * equal and hash to -1, so equals and hashCode agree; EMPTY is 1..0.
 */
package welderex.hub

class LongInterval(
    override val start: Long,
    override val endInclusive: Long
) : LongSpan(start, endInclusive), OpenRange<Long> {
    override fun equals(other: Any?): Boolean {
        if (other is LongInterval) {
            return (isEmpty() && other.isEmpty()) || (start == other.start && endInclusive == other.endInclusive)
        }
        return false
    }

    override fun isEmpty(): Boolean {
        return start > endInclusive
    }

    override fun hashCode(): Int {
        // Folds each Long to 32 bits by xor with its high half, then combines them with factor 31.
        return if (isEmpty()) -1 else (31 * (start xor (start ushr 32)) + (endInclusive xor (endInclusive ushr 32))).toInt()
    }

    override fun toString(): String {
        return "$start..$endInclusive"
    }

    companion object {
        val EMPTY = LongInterval(start = 1, endInclusive = 0)
    }
}
