/*
 * Holds three optional reflected methods together; any may be null.
 */
package welderex.hub

import java.lang.reflect.Method

class ReflectMethods(
    @JvmField val getMethod: Method?,
    @JvmField val setMethod: Method?,
    @JvmField val invokeMethod: Method?
)
