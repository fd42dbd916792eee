/*
 * Single-argument function object that ignores its input and always returns null.
 */
package welderex.hub

internal object NullLambda : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? = null
}
