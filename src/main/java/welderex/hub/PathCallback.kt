/*
 * Receives a path outline as move, line and close steps.
 */
package welderex.hub

interface PathCallback {
    fun moveTo(x: Float, y: Float)

    fun lineTo(x: Float, y: Float)

    fun close()
}
