/*
 * Returns read-only views of lists and maps, using the shared empty and singleton forms for sizes
 * zero and one.
 */
package welderex.hub

// Read-only collections
public fun <T> readOnlyList(aList: ArrayList<out T>): List<T> = when (aList.size)
{
    0 -> emptyList()
    1 -> java.util.Collections.singletonList(aList.first())
    else -> java.util.Collections.unmodifiableList(ArrayList(aList))
}

/**
 * The LinkedHashMap copy keeps the source's iteration order and is unaffected by later edits to
 * the source.
 */
public fun <K, V> Map<K, V>.readOnlyMap(): Map<K, V> = when (size)
{
    0 -> emptyMap()
    1 -> entries.first().let { java.util.Collections.singletonMap(it.key, it.value) }
    else -> java.util.Collections.unmodifiableMap(LinkedHashMap(this))
}
