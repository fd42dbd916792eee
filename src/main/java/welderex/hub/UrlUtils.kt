/*
 * String, JSON and asset helpers, most of which return a fallback (false, null, the input or an
 * empty list) instead of throwing.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication

import java.io.InputStream

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object UrlUtils {
    fun isFileExist(name: String): Boolean {
        return WelderexAppFileApi.isFileExist(name)
    }

    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("https://") || url.startsWith("http://")
    }

    fun isJsonString(value: String): Boolean {
        if (value.isBlank()) {
            return false
        }
        return try {
            // Only the first non-blank character is checked, not parsed: "{abc" gives true and
            // "x{}" gives false.
            val value2 = value.trim()
            value2.startsWith("{") || value2.startsWith("[")
        } catch (ex: JSONException) {
            false
        }
    }

    fun openAsset(filename: String): InputStream? {
        return try {
            AppBaseApplication.getInstance().resources.assets.open(filename)
        } catch (ex: Exception) {
            null
        }
    }

    fun fileNameAfterSlash(new: String): String {
        return try {
            // With no slash, lastIndexOf gives -1, so the whole string is returned; "a/b.txt"
            // gives "b.txt".
            new.substring(new.lastIndexOf("/") + 1)
        } catch (ex: Exception) {
            new
        }
    }

    fun baseNameOfFile(new: String): String {
        return try {
            // "dir/file.txt" gives "file". With no dot, or with a dot before the last slash as in
            // "a.b/c", substring throws and the input is returned unchanged.
            new.substring(new.lastIndexOf("/") + 1, new.lastIndexOf("."))
        } catch (ex: Exception) {
            new
        }
    }

    fun parseJsonObject(json: String): JSONObject? {
        return try {
            JSONObject(json)
        } catch (ex: Exception) {
            null
        }
    }

    fun parseJsonArray(json: String): List<String> {
        return try {
            // An empty string or invalid JSON gives an empty list; elements are turned into
            // strings by optString.
            if (json.isNotEmpty()) {
                val jsonArray = JSONArray(json)
                with(jsonArray) {
                    val array = arrayListOf<String>()
                    for (i in 0 until length()) {
                        array.add(optString(i))
                    }
                    return array
                }
            }
            emptyList<String>()
        } catch (ex: Exception) {
            emptyList<String>()
        }
    }
}
