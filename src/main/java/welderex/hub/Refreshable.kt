package welderex.hub

/**
 * Single-method contract for anything that can be told to refresh.
 */
interface Refreshable {
    fun refresh()
}
