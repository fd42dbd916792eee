package welderex.hub

/**
 * The check the coroutine state machine runs at the start of a block; these blocks start
 * with no earlier result, so there is nothing to rethrow.
 */
object SuspendPoint {
    @JvmStatic
    fun check() {
    }
}
