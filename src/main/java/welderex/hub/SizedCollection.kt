/*
 * Collection base that requires subclasses to supply size and add.
 */
package welderex.hub

internal abstract class SizedCollection<E> : java.util.AbstractCollection<E>() {
    abstract override val size: Int

    abstract override fun add(element: E): Boolean
}
