/*
 * On each call, returns the environment's gtype id converted to a string.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi

object GtypeIdProvider : () -> String? {

    override fun invoke(): String? {
        return WelderexAppEnvApi.getGtypeId().toString()
    }
}
