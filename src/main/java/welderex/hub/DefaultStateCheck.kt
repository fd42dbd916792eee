package welderex.hub

/**
 * This uses structural equality against ImageSize.ZERO.
 */
inline fun ImageSize.isDefault() = this == ImageSize.ZERO
