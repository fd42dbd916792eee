/*
 * Holds one shared object, LOCK, for callers to synchronize on.
 */
package welderex.hub

object LockHolder {
    val LOCK = Any()
}
