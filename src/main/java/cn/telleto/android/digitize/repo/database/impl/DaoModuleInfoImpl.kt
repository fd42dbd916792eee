/*
 * Reads single rows from table_app_module_info by either of two keys, dtype or grant, and returns
 * either one text column or a whole HomeModuleInfo. Every method follows the same steps. A null
 * key returns null at once; otherwise the database is opened with getDatabase(false), a
 * parameterized rawQuery runs and only the first matching row is read. Failures are logged under
 * TAG and swallowed, so a null result can mean a null key, no matching row or an exception.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.annotation.SuppressLint
import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

/**
 * 套餐包数据
 */
class DaoModuleInfoImpl {
    companion object {
        val TAG by lazy {
            "DaoModuleInfoImpl"
        }

        @JvmStatic
        @SuppressLint("Range")
        fun getIntroDataByDtype(dtype: String?): String? {
            // A null dtype returns null without opening the database.
            if (dtype == null) return null

            var result: String? = null

            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication2()
                val db = AppDBApi.getDatabase(false)
                // dtype is bound through the ? placeholder rather than joined into the SQL text.
                cursor = db?.rawQuery(
                "select intro_data from table_app_module_info where dtype=?", arrayOf(dtype))
                // If several rows share this dtype, only the first is read and the rest are
                // ignored.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // getColumnIndex returns -1 when the column is absent, and the Range lint
                    // warning about that is suppressed on this method.
                    result = cursor.getString(cursor.getColumnIndex("intro_data"))
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                // Any exception is logged and not rethrown, and result keeps whatever it held,
                // which is null if the read did not finish.
                WelderexLogApi.exception(TAG, e)
            }

            return result;
        }

        @JvmStatic
        @SuppressLint("Range")
        fun getPriceDataByGrant(grant: String?): String? {
            // getPriceDataByGrant mirrors getIntroDataByDtype, but it matches the grant column and
            // returns price_data.
            if (grant == null) return null

            var result: String? = null

            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication2()
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery(
                    "select price_data from table_app_module_info where grant=?", arrayOf(grant))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    result = cursor.getString(cursor.getColumnIndex("price_data"))
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

            return result;
        }

        @JvmStatic
        @SuppressLint("Range")
        fun findModuleInfoByDtype(dtype: String?): HomeModuleInfo? {
            if (dtype == null) return null

            var result: HomeModuleInfo? = null

            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication2()
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery(
                    "select * from table_app_module_info where dtype=?", arrayOf(dtype))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // The object is created only when a row exists, so an absent dtype yields null
                    // rather than an empty HomeModuleInfo.
                    result = HomeModuleInfo()
                    result!!.intro_data =
                        cursor.getString(cursor.getColumnIndex("intro_data"))
                    result!!.price_data =
                        cursor.getString(cursor.getColumnIndex("price_data"))

                    // dtype is taken from the argument, not the row, because the where clause
                    // already makes the stored value equal to it.
                    result!!.dtype = dtype
                    // grant is the one key not known in advance, so it is read from the row.
                    result!!.grant = cursor.getString(cursor.getColumnIndex("grant"))
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result;
        }

        @JvmStatic
        @SuppressLint("Range")
        fun findModuleInfoByGrant(grant: String?): HomeModuleInfo? {
            if (grant == null) return null

            var result: HomeModuleInfo? = null

            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication2()
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery(
                    "select * from table_app_module_info where grant=?", arrayOf(grant))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    result = HomeModuleInfo()
                    result.intro_data =
                        cursor.getString(cursor.getColumnIndex("intro_data"))
                    result.price_data =
                        cursor.getString(cursor.getColumnIndex("price_data"))

                    // This is the reverse of findModuleInfoByDtype: dtype is read from the row,
                    // while grant is copied from the argument it was matched on.
                    result.dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                    result.grant = grant
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result;
        }
    }
}
