/*
 * Lets a FloatArray be used as an Iterable, yielding boxed elements in index order.
 */
package welderex.hub

class FloatArrayIterable(private val array: FloatArray) : Iterable<Float> {
    override fun iterator(): Iterator<Float> = array.iterator()
}
