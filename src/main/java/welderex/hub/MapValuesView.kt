/*
 * Live view of a MapBuilder's values: reads, clear and removals go straight to the backing map,
 * and adding is rejected because a value on its own has no key.
 */
package welderex.hub

internal class MapValuesView<V>(private val backing: MapBuilder<*, V>) : SizedCollection<V>() {
    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    /**
     * Clears the whole backing map, keys included.
     */
    override fun clear() {
        backing.clear()
    }

    override fun contains(element: V): Boolean {
        return backing.containsValue(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<V> {
        return MapBuilder.ValuesItr(backing)
    }

    override val size: Int get() = backing.size

    /**
     * Removes only the matching entry at the highest index, even if the value occurs several
     * times; slots whose presenceArray entry is negative are skipped.
     */
    override fun remove(element: V): Boolean {
        backing.checkIsMutable()
        // search from the end for a present entry holding this value
        var index = backing.length - 1
        var i = -1
        while (index >= 0) {
            if (backing.presenceArray[index] >= 0 && backing.valuesArray!![index] == element) {
                i = index
                break
            }
            index--
        }
        if (i < 0) return false
        backing.removeEntryAt(i)
        return true
    }

    /**
     * checkIsMutable runs first, so a read-only map fails even when no element would match; the
     * inherited loop then removes entries through the iterator.
     */
    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

}
