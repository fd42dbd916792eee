/*
 * Holds one process-wide mutable session reference, which stays null until assigned.
 */
package welderex.hub

object SharedHolder {

    @JvmField
    var session: Session? = null
}
