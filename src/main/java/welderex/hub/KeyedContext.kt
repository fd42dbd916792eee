package welderex.hub

/**
 * Indexed set of [Element] instances, each stored under its own [Key].
 */
@SinceKotlin("1.3")
public interface KeyedContext {
    /**
     * Returns the element stored under [key], or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Accumulates the elements of this context into [initial] with [operation].
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns a context holding the elements of both contexts; elements of [context] replace
     * elements of this context with the same key.
     */
    public operator fun plus(context: KeyedContext): KeyedContext =
        if (context === EmptyKeyedContext) this else
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // If removing the key leaves nothing, the incoming element alone becomes the
                // accumulated context.
                if (removed === EmptyKeyedContext) element else {
                    // keep the trailing element last in the combined context
                    val trailing = removed[TrailingElement.Key]
                    // The trailing element is taken out and added again after the new element, so
                    // it stays last after repeated plus. For example, [A, T] plus B gives [[A, B],
                    // T].
                    if (trailing == null) CombinedKeyedContext(removed, element) else {
                        val left = removed.minusKey(TrailingElement.Key)
                        if (left === EmptyKeyedContext) CombinedKeyedContext(element, trailing) else
                            CombinedKeyedContext(CombinedKeyedContext(left, element), trailing)
                    }
                }
            }

    /**
     * Returns a context without the element stored under [key].
     */
    public fun minusKey(key: Key<*>): KeyedContext

    public interface Key<E : Element>

    /**
     * An element is a context holding only itself.
     */
    public interface Element : KeyedContext {
        public val key: Key<*>

        /**
         * A single element answers only for its own key.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        /**
         * Removing its own key leaves the empty context; any other key leaves it unchanged.
         */
        public override fun minusKey(key: Key<*>): KeyedContext =
            if (this.key == key) EmptyKeyedContext else this
    }
}
