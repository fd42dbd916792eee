/*
 * Holds a tag string equal to the class's simple name, built once on first use.
 */
package welderex.hub

class TagHolder {
    companion object {
        val tag: String by lazy { TagHolder::class.java.simpleName }
    }
}
