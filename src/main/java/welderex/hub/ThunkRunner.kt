/*
 * Wraps a no-argument action; each invoke runs it once.
 */
package welderex.hub

class ThunkRunner(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
