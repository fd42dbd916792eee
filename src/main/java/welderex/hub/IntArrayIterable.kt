/*
 * Exposes an IntArray as an Iterable<Int>, and each iteration reads the array as it stands.
 */
package welderex.hub

class IntArrayIterable(
    private val array: IntArray
) : Iterable<Int> {
    override fun iterator(): Iterator<Int> {
        return array.iterator()
    }
}
