package welderex.hub

/**
 * Represents a range of [Comparable] values.
 */
@SinceKotlin("1.1")
interface ComparableRange<T : Comparable<T>> : OpenRange<T> {
    /**
     * Ordering between two values, declared apart from the range's other members.
     */
    fun lessThanOrEquals(a: T, b: T): Boolean

    /**
     * Checks whether the specified [value] belongs to the range.
     */
    operator fun contains(value: T): Boolean

    /**
     * Checks whether the range is empty.
     */
    override fun isEmpty(): Boolean
}
