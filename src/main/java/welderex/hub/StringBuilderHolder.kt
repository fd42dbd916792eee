/*
 * Pairs a fresh StringBuilder with an optional SvgPathBuilder parent.
 */
package welderex.hub

class StringBuilderHolder {

    var parent: SvgPathBuilder? = null

    val builder = StringBuilder()
}
