/*
 * Orders SortKey values by key via compareNullable; other types throw.
 */
package welderex.hub

class KeyComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return compareNullable(
            (a as SortKey).key,
            (b as SortKey).key
        )
    }
}
