/*
 * Wraps a no-argument callback as a function object that forwards each invocation.
 */
package welderex.hub

class ClickInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
