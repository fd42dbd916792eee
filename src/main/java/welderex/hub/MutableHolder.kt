/*
 * Holds one nullable value that starts as null; @JvmField exposes it to Java as a plain field.
 */
package welderex.hub

class MutableHolder<T> {
    @JvmField
    var value : T? = null
}
