/*
 * Holds one static function that does nothing when called.
 */
package welderex.hub

object EmptyHelper2 {

    @JvmStatic
    fun noOp() {
    }

}
