/*
 * Creates a new java.util.Timer with the given name on each call.
 */
package welderex.hub

import java.util.Timer

object TimerFactory {
    fun create(name: String): Timer = Timer(name)
}
