/*
 * Function object that, when invoked, returns fromArray applied to its stored items.
 */
package welderex.hub

internal class ArrayProvider(val items: Array<Any?>) : () -> Any? {
    override operator fun invoke(): Any? = fromArray(items)
}
