/*
 * Mutable entry-set view over a MapBuilder. Size, emptiness, lookups, iteration and clear go
 * straight to the backing builder, and adding entries always throws UnsupportedOperationException.
 * Removals pass the builder's mutability check before they touch it.
 */
package welderex.hub

internal class MapEntrySet<K, V>(
    private val backing: MapBuilder<K, V>
) : SizedAbstractSet<MutableMap.MutableEntry<K, V>>() {

    override val size: Int
        get() = backing.size

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        MapBuilder.EntryIterator(backing)

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean =
        containsEntry(element)

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        backing.containsAllEntries(elements)

    override fun isEmpty(): Boolean =
        backing.isEmpty()

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean =
        removeEntry(element)

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        // The mutability check runs first, so it applies even when no entry would be removed.
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    private fun containsEntry(element: Map.Entry<K, V>): Boolean =
        backing.containsEntry(element)

    private fun removeEntry(element: Map.Entry<K, V>): Boolean {
        backing.checkIsMutable()
        val index = backing.findKey(element.key)
        if (index < 0) return false
        // An entry is removed only when both key and value match: for a map {a=1}, removing a=2
        // finds the key but returns false and leaves the map unchanged.
        if (backing.valuesArray!![index] != element.value) return false
        backing.removeKeyAt(index)
        return true
    }

}
