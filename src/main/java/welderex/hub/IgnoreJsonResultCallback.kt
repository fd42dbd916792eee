/*
 * A callback that does nothing, for callers that must pass a JSON result handler.
 */
package welderex.hub

import org.json.JSONObject

val ignoreJsonResultCallback: (JSONObject) -> Unit = { }
