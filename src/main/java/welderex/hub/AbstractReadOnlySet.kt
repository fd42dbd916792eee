/*
 * Gives read-only sets Set-style equality and order-independent hashing, so two sets with the same
 * elements compare equal whatever their iteration order.
 */
package welderex.hub

abstract class AbstractReadOnlySet<E> : AbstractCollection<E>(), Set<E> {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        // Matching sizes plus containsAll proves equality in both directions; for example, {1,2}
        // against {1,2,3} fails on size before containment is checked.
        return size == other.size && containsAll(other as Collection<E>)
    }

    // Sum of the element hash codes, independent of iteration order
    override fun hashCode(): Int {
        var result = 0
        for (element in this) {
            result += element?.hashCode() ?: 0
        }
        return result
    }

    override fun iterator(): Iterator<E> =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    companion object
}
