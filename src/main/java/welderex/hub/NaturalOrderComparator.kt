package welderex.hub

/**
 * Orders values by their own compareTo; reversed() returns the shared ReverseNaturalOrder object,
 * not a new wrapper.
 */
public object NaturalOrderComparator : Comparator<Comparable<Any?>> {

    /**
     * Compares this object with the specified object for order. Returns zero if this object is equal
     * to the specified other object, a negative number if it's less than other, or a positive number
     * if it's greater than other.
     */
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    /** Returns a comparator that imposes the reverse ordering of this comparator. */
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseNaturalOrder
}
