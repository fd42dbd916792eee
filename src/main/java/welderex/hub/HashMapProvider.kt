/*
 * A singleton function object that returns a new empty HashMap on each call.
 */
package welderex.hub

import java.util.HashMap

object HashMapProvider : () -> Any {
    override fun invoke(): Any {
        return HashMap<Any, Any>()
    }
}
