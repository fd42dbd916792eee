/*
 * A sequence that copies and sorts the delegate on every iteration, so each iterator sees the
 * delegate's current elements in comparator order.
 */
package welderex.hub

class SortedIterable(
    private val delegateList: Sequence<Any>,
    private val compareBlock: Comparator<Any>
) : Sequence<Any> {
    override operator fun iterator(): Iterator<Any> {
        val subNodes = delegateList.toMutableList()
        subNodes.sortWith(compareBlock)
        return subNodes.iterator()
    }
}
