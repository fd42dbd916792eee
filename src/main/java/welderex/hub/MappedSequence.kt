/*
 * Lazily maps a sequence: transformer runs on each source element only when next is called, and
 * every iterator call starts a new source iterator.
 */
package welderex.hub

internal class MappedSequence<T, R>(private val source: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val iterator = source.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next(): R = transformer(iterator.next())
    }
}
