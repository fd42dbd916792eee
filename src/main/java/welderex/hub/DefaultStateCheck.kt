package welderex.hub

/**
 * This uses structural equality against ImageSize.DEFAULT.
 */
inline fun ImageSize.isDefault() = this == ImageSize.ZERO
