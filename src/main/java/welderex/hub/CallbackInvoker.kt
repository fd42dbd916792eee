/*
 * Function object that forwards each invocation to the stored callback.
 */
package welderex.hub

internal class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override operator fun invoke() = callback()
}
