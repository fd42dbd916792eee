/*
 * Comparator that orders comparables in descending order by swapping the arguments, and reversed()
 * returns NaturalOrderComparator.
 */
package welderex.hub

import java.util.Comparator

object ReverseNaturalOrder : Comparator<Comparable<Any?>> {

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrderComparator
    }

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }
}
