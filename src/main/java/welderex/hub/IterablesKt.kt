package welderex.hub

/**
 * Returns a single list of all elements from all collections in the given collection.
 */
fun <T> Iterable<Iterable<T>>.flatten(): ArrayList<T> {
    // Inner iterables are appended in order; empty input gives an empty list.
    val list = arrayListOf<T>()
    this.forEach { list.addAll(it) }
    return list
}

/**
 * Returns the size of a collection, or 10 for any other iterable.
 */
@PublishedApi
internal fun <T> Iterable<T>.collectionSizeOrDefault(): Int = if (this is Collection<*>) this.size else 10
