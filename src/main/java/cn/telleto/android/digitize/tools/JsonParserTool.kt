package cn.telleto.android.digitize.tools

import org.json.JSONObject
import org.json.JSONTokener

object JsonParserTool {

    /**
     * The string value of key in json, or "" when the key is absent or null.
     */
    @JvmStatic
    fun getString(key: String, json: JSONObject?): String {
        if (json == null || json.isNull(key)) return ""
        return json.optString(key)
    }

    /**
     * JSON text becomes a JSONObject or JSONArray; any other value is returned as it is.
     */
    @JvmStatic
    fun parse(value: Any?): Any? {
        if (value is String) {
            val text = value.trim()
            if (text.startsWith("{") || text.startsWith("[")) {
                return JSONTokener(text).nextValue()
            }
        }
        return value
    }
}
