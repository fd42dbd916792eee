package welderex.hub

/**
 * A read-only collection view over an array, so ArrayList can copy the array's values in one go.
 * isVarargs tells whether the array came from a vararg parameter.
 */
class ArrayValuesCollection(val values: Array<out Any?>, val isVarargs: Boolean) : AbstractCollection<Any?>() {
    override val size: Int
        get() = values.size

    override fun iterator(): Iterator<Any?> = values.iterator()
}
