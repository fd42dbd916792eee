package welderex.hub

/**
 * A list that grows while it is built and is then frozen: once isReadOnly is set, every change
 * throws UnsupportedOperationException. backing is the list this one is a sub-list of, or null
 * for a root builder.
 */
class GrowableListBuilder<E>(@JvmField val backing: GrowableListBuilder<E>? = null) : AbstractMutableList<E>() {
    private val items = ArrayList<E>()

    @JvmField
    var isReadOnly = false

    fun checkIsMutable() {
        if (isReadOnly || backing?.isReadOnly == true) throw UnsupportedOperationException()
    }

    override val size: Int
        get() = items.size

    override fun get(index: Int): E = items[index]

    override fun add(index: Int, element: E) {
        checkIsMutable()
        items.add(index, element)
    }

    override fun removeAt(index: Int): E {
        checkIsMutable()
        return items.removeAt(index)
    }

    override fun set(index: Int, element: E): E {
        checkIsMutable()
        return items.set(index, element)
    }
}
