/*
 * Holds a stroke's start point and width and renders them as an SVG path element.
 */
package welderex.hub

/**
 * Description: create svg xml string.
 */
internal class SvgPathBuilder constructor(
    val origin: PathPoint,
    val strokeWidth: Int?) {

    private val builder = StringBuilder()

    private var cursor: PathPoint? = this.origin

    private var pending: Char? = null

    /**
     * A null strokeWidth renders as the text "null".
     */
    override fun toString() =
        "<path stroke-width=\"${this.strokeWidth}\" d=\"M${this.origin}$builder\"/>"

}
