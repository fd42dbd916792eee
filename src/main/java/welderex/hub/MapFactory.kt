package welderex.hub

/**
 * Singleton for Map creation
 */
internal object MapFactory : () -> Map<String, Any?> {
    /**
     * Each call returns a new map that keeps insertion order.
     */
    override fun invoke(): Map<String, Any?> = LinkedHashMap<String, Any?>()
}
