/*
 * Runs the callback whenever delayMillis is called, then returns -1L.
 */
package welderex.hub

internal class CallbackTask(
    name: String,
    private val callback: () -> Unit,
) : NamedTask(name, true) {
    override fun delayMillis(): Long {
        callback()
        return -1L
    }
}
