/*
 * Wraps a class-keyed tag map with value equality, so two instances are equal and hash alike when
 * their maps are equal; EMPTY holds no tags.
 */
package welderex.hub

class RequestTags(
    val tags: Map<Class<*>, Any>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RequestTags
                && this.tags == other.tags
    }

    override fun hashCode(): Int {
        return this.tags.hashCode()
    }

    override fun toString(): String {
        return "Tags(tags=$tags)"
    }

    companion object {
        @kotlin.jvm.JvmField
        val EMPTY = RequestTags(
            emptyMap()
        )
    }
}
