/*
 * Builds the slist field of a request body from the local module table, mapping each row's dtype
 * to the v field of its intro_data JSON. The query, the cursor walk and the JSON parsing share one
 * try block. Any exception is logged and slist is left out. The cursor is closed in a finally
 * block whether or not parsing fails.
 */
package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoModuleInfoImpl
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

private object HomeModuleStructParams : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        val slist = try {
            BaseApplication.application
            val db = AppDBApi.getDatabase(false)
            val cursor =
                db?.rawQuery("select dtype,intro_data from table_app_module_info", arrayOf())
            try {
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()

                val slistObject = JSONObject()
                while (!cursor.isAfterLast) {
                    // 模块代号
                    val dtype =
                        cursor.getString(cursor.getColumnIndex("dtype"))
                    // 模块结构
                    val moduleInfoJsonString =
                        cursor.getString(cursor.getColumnIndex("intro_data"))
                    // Rows with null or empty intro_data are skipped. A later row with the same
                    // dtype overwrites an earlier one.
                    if (!moduleInfoJsonString.isNullOrEmpty()) {
                        val moduleInfoJson = JSONObject(moduleInfoJsonString)
                        slistObject.put(dtype, moduleInfoJson.optString("v"))
                    }

                    cursor.moveToNext()
                }
                // An object with no entries becomes null, so an empty slist is never sent.
                if (slistObject.length() > 0) {
                    slistObject
                } else {
                    null
                }
            } else {
                null
            }
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DaoModuleInfoImpl.TAG, e)
            null
        }
        if (slist != null) {
            cdata.put("slist", slist)
        }
    }

}
