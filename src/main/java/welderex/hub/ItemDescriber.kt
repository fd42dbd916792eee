package welderex.hub

/**
 * Contravariant, so a describer for a supertype can describe a subtype.
 */
interface ItemDescriber<in T> {
  /**
   * Returns a description of [item] for the given [config], or null.
   */
  fun describe(item: T, config: ImageLoadConfig): String?
}
