/*
 * Orders lists by size alone, ascending, ignoring their elements.
 */
package welderex.hub

class ListSizeComparator<T> : Comparator<List<T>> {
    override fun compare(o1: List<T>, o2: List<T>): Int {
        return o1.size.compareTo(o2.size)
    }
}
