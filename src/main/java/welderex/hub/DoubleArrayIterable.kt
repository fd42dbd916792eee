/*
 * Exposes a DoubleArray as an Iterable<Double> by handing out the array's own iterator.
 */
package welderex.hub

class DoubleArrayIterable(val values:DoubleArray): Iterable<Double> {
    override fun iterator(): Iterator<Double> = values.iterator()
}
