/*
 * A function object whose every invocation returns null.
 */
package welderex.hub

internal object NullProvider : () -> Any? {
    override fun invoke(): Any? = null
}
