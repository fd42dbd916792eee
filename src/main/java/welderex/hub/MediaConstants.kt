/*
 * Holds a media key prefix built from the app-type id.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi

object MediaConstants {
    val mediaPrefix = "media_".plus(WelderexAppEnvApi.getAtypeId())
}
