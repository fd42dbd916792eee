/*
 * Looks up module rows in table_app_module_info of the app database by grant or dtype. Each query
 * takes a nullable key, opens the database through openDatabase(false), runs a parameterised
 * select, reads only the first matching row and closes the cursor. A null key, no match or any
 * exception (logged under tag) gives null. The queries share only tag, so they may be called in
 * any order.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

class ModuleInfoStore {

    /**
     * Named companion holding every query, so callers reach them on ModuleInfoStore without
     * creating an instance.
     */
    companion object Queries {
        val tag by lazy { ModuleInfoStore::class.java.simpleName }

        /** The companion itself: callers reach the queries and lock on it through this name. */
        val queries get() = this

        /**
         * Returns the first row whose grant column equals the argument, with intro, price and
         * dtype read from the row and grant copied from the argument.
         */
        fun queryByGrant(grant: String?): HomeModuleInfo? {
            var info: HomeModuleInfo? = null
            if (grant == null) return null
            try {
                val sqLiteDatabase =
                    BaseApplication.instance.openDatabase(false)
                val cursor = sqLiteDatabase?.rawQuery(
                    "select * from table_app_module_info where grant=?",
                    arrayOf(grant)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // Only the first row is read; further rows with the same grant are ignored.
                    cursor!!.moveToFirst()
                    val tmp = HomeModuleInfo()
                    tmp.intro_data = cursor.getString(cursor.getColumnIndex("intro_data"))
                    tmp.price_data = cursor.getString(cursor.getColumnIndex("price_data"))
                    tmp.dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                    tmp.grant = grant
                    // info is assigned only after every column is read, so an exception while
                    // reading leaves the result null rather than partly filled.
                    info = tmp
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return info
        }

        /**
         * Same flow as queryByGrant keyed on dtype: dtype comes from the argument and grant is
         * read from the row.
         */
        fun queryByDtype(dtype: String?): HomeModuleInfo? {
            var info: HomeModuleInfo? = null
            if (dtype == null) return null
            try {
                val sqLiteDatabase =
                    BaseApplication.instance.openDatabase(false)
                val cursor = sqLiteDatabase?.rawQuery(
                    "select * from table_app_module_info where dtype=?",
                    arrayOf(dtype)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    val tmp = HomeModuleInfo()
                    tmp.intro_data = cursor.getString(cursor.getColumnIndex("intro_data"))
                    tmp.price_data = cursor.getString(cursor.getColumnIndex("price_data"))
                    tmp.dtype = dtype
                    tmp.grant = cursor.getString(cursor.getColumnIndex("grant"))
                    info = tmp
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return info
        }

        /**
         * Reads only intro_data, matching the argument against the dtype column, and returns the
         * first row's value or null.
         */
        fun queryIntroData(grant: String?): String? {
            var result: String? = null
            if (grant == null) return null
            try {
                val sqLiteDatabase =
                    BaseApplication.instance.openDatabase(false)
                val cursor = sqLiteDatabase?.rawQuery(
                    "select intro_data from table_app_module_info where dtype=?",
                    arrayOf(grant)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    result = cursor.getString(cursor.getColumnIndex("intro_data"))
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return result
        }

        /**
         * Reads only price_data for the first row whose grant column equals the argument, or
         * returns null.
         */
        fun queryPriceData(grant: String?): String? {
            var result: String? = null
            if (grant == null) return null
            try {
                val sqLiteDatabase =
                    BaseApplication.instance.openDatabase(false)
                val cursor = sqLiteDatabase?.rawQuery(
                    "select price_data from table_app_module_info where grant=?",
                    arrayOf(grant)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    result = cursor.getString(cursor.getColumnIndex("price_data"))
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return result
        }
    }
}
