/*
 * Reads module rows from the app database and writes a map from each dtype to the "v" field of its
 * intro JSON into a caller-supplied object under "slist". The loader is a function object, so it
 * can be passed wherever a (JSONObject) -> Unit is expected. Query and parse exceptions are logged
 * under a lazily computed tag rather than thrown.
 */
package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

object ApiRequests {
    object Slist {
        object ModuleInfoSlistLoader : (JSONObject) -> Unit {
            override fun invoke(cdata: JSONObject) {
                var slist: JSONObject? = null
                try {
                    val db = BaseApplication.instance.openDatabase(false)
                    val moduleCursor =
                        db?.rawQuery("select dtype,intro_data from table_app_module_info", arrayOf())
                    try {
                    if (WelderexAppDBApi.isCursorNotEmpty(moduleCursor)) {
                        moduleCursor!!.moveToFirst()
                        slist = JSONObject()
                        while (!moduleCursor.isAfterLast) {
                            val dtype = moduleCursor.getString(moduleCursor.getColumnIndex("dtype"))
                            val intro =
                                moduleCursor.getString(moduleCursor.getColumnIndex("intro_data"))
                            // Rows with null or empty intro data are skipped before parsing;
                            // optString gives an empty string when "v" is absent.
                            if (intro != null && intro.isNotEmpty()) {
                                val v = JSONObject(intro).optString("v")
                                slist.put(dtype, v)
                            }
                            moduleCursor.moveToNext()
                        }
                        // An object with no entries becomes null, so no "slist" key is added.
                        if (slist.length() <= 0) {
                            slist = null
                        }
                    }
                    } finally {
                        // Runs even when a row fails to parse, so the cursor is closed on every
                        // path.
                        WelderexAppDBApi.closeCursor(moduleCursor)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
                // When slist is null, cdata is left without a new "slist" entry.
                if (slist != null) {
                    cdata.put("slist", slist)
                }
            }
        }
    }

    private object SimpleNameSupplier : () -> String? {
        override fun invoke(): String? {
            return ApiRequests::class.simpleName
        }
    }

    /**
     * The tag is computed on first use as the simple class name.
     */
    private val tag by lazy(SimpleNameSupplier)
}
