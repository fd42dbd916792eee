/*
 * Declares a value together with a check that reports whether it is initialized.
 */
package welderex.hub

interface Lazy2<T> {
    val value: T
    fun isInitialized(): Boolean
}
