package welderex.hub

/**
 * Named parameters held in an immutable map.
 */
class RequestParameters(
    val entries: Map<String, RequestParameters.Entry>,
) : Iterable<Pair<String, RequestParameters.Entry>> {
    companion object {
        /**
         * This is a shared empty instance, exposed to Java as a plain static field.
         */
        @JvmField
        val EMPTY = RequestParameters()
    }

    constructor() : this(emptyMap())

    override fun equals(other: Any?): Boolean {
        // Equality and the hash depend only on the entries map, so two instances with equal maps
        // are equal.
        return this === other ||
            other is RequestParameters &&
            this.entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun iterator(): Iterator<Pair<String, Entry>> {
        // Iteration copies the pairs into a new list, in the map's own iteration order.
        return entries.map { (key, entry) -> key to entry }.iterator()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    /** A single parameter entry; it holds no state, so all entries are equal. */
    class Entry {

        override fun equals(other: Any?): Boolean {
            return this === other ||
                other is Entry
        }

        override fun hashCode(): Int {
            // A constant hash matches equals, which treats every Entry as equal.
            return 0
        }

        override fun toString(): String {
            return "Entry(value=null, memoryCacheKey=null)"
        }
    }

    /** A builder for [RequestParameters]. */
    class Builder {
        /** A mutable copy of the source parameter map. */
        val entries: LinkedHashMap<String, Entry>

        constructor(parameters: RequestParameters) {
            // The LinkedHashMap copy keeps the source order, and changes to it leave the source
            // map untouched.
            entries = LinkedHashMap(parameters.entries)
        }

    }

}
