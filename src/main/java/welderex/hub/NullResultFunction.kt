/*
 * Holds a function that ignores its argument and always returns null.
 */
package welderex.hub

internal object NullResultFunction {
    val invoke: (Any) -> Any? = { _: Any? -> null }
}
