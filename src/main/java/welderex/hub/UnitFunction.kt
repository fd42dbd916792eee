/*
 * Shared no-op () -> Unit singleton for any place that requires a callback where nothing should
 * happen.
 */
package welderex.hub

object UnitFunction : () -> Unit {
    override fun invoke() {
    }
}
