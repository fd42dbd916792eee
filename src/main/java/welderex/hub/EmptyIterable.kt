/*
 * A single shared sequence that iterates through EmptyElementIterator and returns itself from
 * dropFrom and sliceFrom for any count or index.
 */
package welderex.hub

object EmptyIterable : Sequence<Any>, SliceableSequence {
    override fun iterator(): Iterator<Any> = EmptyElementIterator
    override fun dropFrom(count: Int): Sequence<Any> = this
    override fun sliceFrom(index: Int): Sequence<Any> = this
}
