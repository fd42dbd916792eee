/*
 * Abstract mutable set built on java.util.AbstractSet that leaves add and size to subclasses.
 */
package welderex.hub

@SinceKotlin("1.1")
internal abstract class SizedAbstractSet<E> : java.util.AbstractSet<E>(), MutableSet<E> {
    abstract override fun add(element: E): Boolean

    abstract override val size: Int
}
