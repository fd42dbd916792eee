/*
 * Exposes a LongArray as an Iterable<Long> and iterates the array itself, not a copy.
 */
package welderex.hub

class LongArrayIterable(val values: LongArray) : Iterable<Long> {

    override fun iterator(): Iterator<Long> {
        val values = values
        return values.iterator()
    }
}
