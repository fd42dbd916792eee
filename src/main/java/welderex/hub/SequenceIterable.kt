/*
 * Each iterator() call starts a fresh, lazy run of the source block.
 */
package welderex.hub

class SequenceIterable(
    private val source: suspend SequenceScope<Any>.() -> Unit,
): Sequence<Any> {
    override fun iterator(): Iterator<Any> = iterator(source)
}
