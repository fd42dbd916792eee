package welderex.hub

/**
 * This uses structural equality against Size2.DEFAULT.
 */
inline fun Size2.isDefault() = this == Size2.ZERO
