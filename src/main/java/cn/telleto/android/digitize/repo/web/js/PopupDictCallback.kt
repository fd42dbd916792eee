/*
 * Tells the page's popupDictCallback either to close the dictionary or to highlight a query,
 * packing the action and the query into one JSON argument.
 */
package cn.telleto.android.digitize.repo.web.js

import org.json.JSONObject

internal fun BaseJsInterface.sendPopupDictCallback(isClose: Boolean, query: String) {
    val action = if (isClose) "closeDict" else "highLight"

    val jarg = JSONObject()
    jarg.put("action", action)
    jarg.put("query", query)
    callJsMethod("popupDictCallback", jarg)

}
