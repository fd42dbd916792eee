package welderex.hub

internal class ValueSourceWrapper(private val delegate: ImageSize) : MainThreadCallback {

    /**
     * Returns the wrapped ImageSize unchanged; the continuation is not used.
     */
    override fun handle(continuation: BitmapLoadContinuation): ImageSize = delegate

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal whenever the wrapped delegates are equal.
        return other is ValueSourceWrapper && delegate == other.delegate
    }

    override fun hashCode(): Int = delegate.hashCode()
}
