package welderex.hub

object ArrayListFactory2: AbstractLambda2(0), ResultSupplier{
    /**
     * Returns a new empty list on every call, never a shared one.
     */
    override fun invoke(): Any {
        return ArrayList<Any?>()
    }
}
