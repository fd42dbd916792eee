package welderex.hub

/** A no-op callback. */
object EmptyCallback : () -> Unit {
    /**
     * Returns Unit, so it fits any () -> Unit parameter.
     */
    override operator fun invoke() = Unit
}
