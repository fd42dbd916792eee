/*
 * Stores web-page key/value pairs in table_local_storage, scoped to the current login uid and a
 * domain string. Reads return a single value, a JSON object, or lists of keys. Writes synchronize
 * on the DaoWebImpl object and use the writable database, while reads use getDatabase(false)
 * without that lock. Each method fetches the uid per call, so results follow whichever user is
 * logged in at that moment. Database exceptions are logged under DaoWebImpl.TAG and become a false
 * result, an empty or partial collection, or a silent no-op.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoWebImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject

class DBWebStorageApi {
    companion object {
        /**
         * Returns false for an empty key or when the write throws, and true otherwise. Domain and
         * value are stored as given, including empty strings.
         */
        fun putItem(domain: String, key: String, value: String) = synchronized(DaoWebImpl) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            if (key.isEmpty())
                return@synchronized false
            try {
                BaseApplication.getInstance()
                val wdb = AppDBApi.getDatabase(true)
                // REPLACE INTO removes any existing row that conflicts on a unique constraint
                // before inserting, so rewriting a key replaces its value instead of failing.
                wdb?.execSQL(
                    "replace into table_local_storage(uid,domain,key,value) values (?,?,?,?);",
                    arrayOf<Any?>(
                        uid,
                        domain,
                        key,
                        value
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    DaoWebImpl.TAG,
                    e
                )
                return@synchronized false
            }
            return@synchronized true
        }

        fun getItem(domain: String?, key: String?): String {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Lookup is delegated to DaoWebImpl with the current uid, and this path takes no lock.
            return DaoWebImpl.queryStorageValue(uid, domain, key)
        }

        fun getAllItems(domain: String): JSONObject {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val JSONO = JSONObject()
            if (TextUtils.isEmpty(domain))
                return JSONO

            var cursor: Cursor? = null
            try {
                BaseApplication.getInstance()
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery(
                    "select key,value from table_local_storage where uid=? and domain=?;",
                    arrayOf<String>(
                        uid,
                        domain
                    )
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        // Columns are read by position, matching the select order of key, then
                        // value.
                        val key = cursor.getString(0)
                        val value = cursor.getString(1)
                        if (!TextUtils.isEmpty(key))
                            // Rows with an empty key are dropped. JSONObject.put replaces an
                            // earlier duplicate key, and a null value removes the key instead of
                            // storing it.
                            JSONO.put(key, value)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    DaoWebImpl.TAG,
                    e
                )
            } finally {
                // Closing in finally releases the cursor on both the normal and the exception
                // path.
                WelderexAppDBApi.closeCursor(cursor)
            }
            return JSONO
        }

        /**
         * Lists the current uid's keys in the domain that start with "kc_", in cursor order, as a
         * JSONArray. An empty or null domain returns an empty array without a query.
         */
        fun getKeysArray(domain: String?): JSONArray {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val jsonArray = JSONArray()
            if (TextUtils.isEmpty(domain))
                return jsonArray

            var cursor: Cursor? = null
            try {
                BaseApplication.getInstance()
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery(
                    "select key from table_local_storage where uid=? and domain=?;",
                    arrayOf<String>(
                        uid,
                        domain!!
                    )
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        var key = cursor.getString(cursor.getColumnIndex("key"))
                        // Only keys with the "kc_" prefix pass: stored keys "kc_a", "ab" and ""
                        // yield just ["kc_a"].
                        if (key != null && !key.isEmpty() && key.startsWith("kc_")) {
                            jsonArray.put(key)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    DaoWebImpl.TAG,
                    e
                )
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return jsonArray
        }

        /**
         * Returns the same "kc_"-filtered keys as getKeysArray, but as an ArrayList<String>. A
         * null or empty domain yields an empty list without a query.
         */
        fun getKeys(domain: String?): ArrayList<String> {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val arrayList = arrayListOf<String>()
            if (domain.isNullOrEmpty())
                return arrayList
            var cursor: Cursor? = null
            try {
                BaseApplication.getInstance()
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery(
                    "select key from table_local_storage where uid=? and domain=?;",
                    arrayOf(
                        uid,
                        domain
                    )
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        var key = cursor.getString(cursor.getColumnIndex("key"))
                        if (key != null && !key.isEmpty() && key.startsWith("kc_")) {
                            arrayList.add(key)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    DaoWebImpl.TAG,
                    e
                )
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return arrayList
        }

        /**
         * Deletes one key for the current uid and domain under the DaoWebImpl lock. An empty key
         * returns without touching the database, and failures are only logged.
         */
        fun removeItem(domain: String, key: String) = synchronized(DaoWebImpl) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            if (key.isNullOrEmpty())
                return@synchronized
            try {
                BaseApplication.getInstance()
                val wdb = AppDBApi.getDatabase(true)
                wdb?.execSQL(
                    "delete from table_local_storage where uid=? and domain=? and key=?;",
                    arrayOf<Any?>(
                        uid,
                        domain,
                        key
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    DaoWebImpl.TAG,
                    e
                )
            }
        }
    }
}
