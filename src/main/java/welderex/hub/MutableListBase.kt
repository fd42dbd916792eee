package welderex.hub

/**
 * Base class for implementing [MutableList] with type parameter [E] for Kotlin implementations.
 */
@SinceKotlin("1.1")
public abstract class MutableListBase<E> : java.util.AbstractList<E>(), MutableList<E> {
    /**
     * These are redeclared abstract, so subclasses must implement them. java.util.AbstractList's
     * own versions just throw.
     */
    override abstract fun add(index: Int, element: E)

    override abstract fun removeAt(index: Int): E

    override abstract fun set(index: Int, element: E): E

    override abstract val size: Int
}
