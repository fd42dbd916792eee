/*
 * Copies a JSONArray's elements as text into a new list; on failure it logs and returns the items
 * copied so far.
 */
package com.welderex.framework.repo.extension

import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray

fun JSONArray.toStringList(): ArrayList<String> {
    val list = ArrayList<String>()
    try {
        for (i in 0 until this.length()) {
            val element = this.optString(i)
            list.add(element)
        }
    } catch (t: Throwable) {
        WelderexLogApi.exception("JSONArray.toStringList()", t)
    }
    return list
}
