/*
 * Supplies the current wall-clock time in milliseconds, read anew on each call.
 */
package welderex.hub

object ClockHolder {
    val clock: () -> Long = System::currentTimeMillis
}
