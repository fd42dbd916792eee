/*
 * Static JSON, layout and reflection helpers, plus an empty implementation of the items-ready
 * callback.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.LinkedList

import org.json.JSONException
import org.json.JSONObject

class CommonUtils2 : ItemsReadyListener {
    companion object {
        /**
         * Copies jo1's keys and then jo2's, so a key present in both takes jo2's value; null
         * inputs are skipped. On a JSONException the error is logged and the keys copied so far
         * are returned.
         */
        fun mergeJson(jo1: JSONObject?, jo2: JSONObject?): JSONObject {
            val jo = JSONObject()
            try {
                for (j in arrayOf(jo1, jo2)) {
                    if (j == null) continue
                    val its = j.keys()
                    while (its.hasNext()) {
                        val key = its.next()
                        jo.put(key, j.get(key))
                    }
                }
            } catch (e: JSONException) {
                logError("CommonUtils2", e.message)
            }
            return jo
        }

        /**
         * A null value removes the key rather than storing JSON null, so the key becomes absent.
         */
        fun JSONObject.putNullableBoolean(key: String, value: Boolean?) {
            if (value == null) {
                this.remove(key)
            } else {
                this.put(key, value)
            }
        }

        @Composable
        fun isTablet(): Boolean {
            // The current configuration width is compared in dp, so a width of 600 dp or more
            // counts as a tablet.
            return LocalConfiguration.current.screenWidthDp >= 600
        }

        fun getTypeArgument(obj: Any): Type {
            // Reads the first type argument of the object's direct superclass; this throws
            // ClassCastException if that superclass is not parameterized.
            return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        }
    }

    override fun onItemsReady(newItems: ItemsPage, oldItems: LinkedList<*>) {}
}
