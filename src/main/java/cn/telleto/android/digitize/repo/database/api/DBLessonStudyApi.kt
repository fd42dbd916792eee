/*
 * Moves per-user lesson study progress between the local storage tables and a sync payload.
 * assembleSyncData2 reads the module list, keeps the lesson domains, and packs each stored
 * progress row into a JSON object keyed "domain#key" with a "time|status" value, plus a "_ver"
 * entry. saveSyncData takes an object of that same shape and writes it back, removing entries
 * whose value ends in "|" and storing the version. pickRecommendId chooses a lesson id and caches
 * it in per-user preferences.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import cn.telleto.android.digitize.repo.database.impl.DaoModuleInfoImpl
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl
import cn.telleto.android.digitize.repo.database.impl.DaoWebImpl
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class DBLessonStudyApi {

    companion object {
        private val tag by lazy { "DBLessonStudyApi" }

        /**
         * Builds the upload payload for uid. If the module query fails, the domain list is
         * cleared, so no domain is included. The version row for serverTag and uid is appended
         * last under "_ver".
         */
        fun assembleSyncData2(uid: String, serverTag: String): JSONObject {
            val gson = AppResourceBuilder.gson

            // 1. 获取专题包ID数据
            val lessonDomains = ArrayList<String>()
            var moduleCursor: Cursor? = null
            try {
                BaseApplication.application
                val moduleDb = AppDBApi.getDatabase(false)
                moduleCursor = moduleDb?.rawQuery("select dtype from table_app_module_info", arrayOf<String>())
                if (WelderexAppDBApi.isCursorNotEmpty(moduleCursor)) {
                    moduleCursor!!.moveToFirst()
                    while (!moduleCursor.isAfterLast) {
                        lessonDomains.add(moduleCursor.getString(moduleCursor.getColumnIndex("dtype")))
                        moduleCursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoModuleInfoImpl.TAG, e)
                lessonDomains.clear()
            } finally {
                WelderexAppDBApi.closeCursor(moduleCursor)
            }

            // Builds a SQL IN list by concatenation. A dtype qualifies when its intro info has
            // category "1" or the dtype is "209". For qualifying "12" and "209", the string goes
            // "(12,209," then "(12,209" and finally "(12,209);".
            var domainIn = "("
            lessonDomains.forEach {
                var intro = DBHomeModuleApi.loadIntroInfo(it, gson)
                if (intro?.category == "1" || it == "209") {
                    domainIn += it + ","
                }
            }

            // Strips the trailing comma only when at least one domain was added; with none, the
            // result is "();".
            if (domainIn.length > 1) {
                domainIn = domainIn.substring(0, domainIn.length - 1)
            }
            domainIn += ");"
            WelderexLogApi.info(tag, "getLessonLocalForSync domainIn = $domainIn")
            // 2. 获取数据
            val json = JSONObject()
            if (domainIn.isNotEmpty()) {
                WelderexLogApi.info(DaoWebImpl.TAG, "assembleSyncData() domainsIn=$domainIn")
                var cursor: Cursor? = null
                try {
                    BaseApplication.application
                    val db = AppDBApi.getDatabase(false)
                    val sql = "select * from table_local_storage where uid=? and domain in $domainIn"
                    cursor = db?.rawQuery(sql, arrayOf(uid))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val key = cursor.getString(cursor.getColumnIndex("key"))
                            val value = cursor.getString(cursor.getColumnIndex("value"))
                            val domain = cursor.getString(cursor.getColumnIndex("domain"))
                            // Only rows whose raw value text contains "state" are parsed as JSON.
                            // A value that is not valid JSON throws, which ends the loop through
                            // the catch below and keeps the entries gathered so far.
                            if (!key.isNullOrEmpty() && value.contains("state")) {
                                val item = JSONObject(value)
                                val state = item.optInt("state")
                                val status = item.optString("status")
                                // Example: domain "12", key "345", modify_time "100" and status
                                // "2" give "12#345" -> "100|2". With state 3 the value is "100|",
                                // which saveSyncData treats as a removal.
                                val modifyTime = item.optString("modify_time")
                                // state 3 is sent without a status
                                json.put("$domain#$key", if (state == 3) "$modifyTime|" else "$modifyTime|$status")
                            }
                            cursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoWebImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }

            val version = DaoSyncDataVersionImpl.getSyncVersion(serverTag, uid).version
            // A version without "|" gets the current ts prefixed, so "57" becomes "<ts>|57". A
            // version that already holds "|" is sent as is.
            json.put("_ver", if (!version.toString().contains("|")) "${WelderexAppEnvApi.ts}|$version" else version)
            return json
        }

        /**
         * Returns only the digit-only keys stored for the current login user under domain. An
         * empty domain or a failed query yields an empty list.
         */
        fun getLocalStorageKeys(domain: String): ArrayList<String> {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val list = arrayListOf<String>()
            if (!domain.isNullOrEmpty()) {
                var cursor: Cursor? = null

                val sql = "select key from table_local_storage where uid=? and domain=?;"
                try {
                    BaseApplication.application
                    val db = AppDBApi.getDatabase(false)
                    cursor = db?.rawQuery(sql, arrayOf(uid, domain))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor?.moveToFirst()
                        while (!cursor!!.isAfterLast) {
                            val key = cursor.getString(cursor.getColumnIndex("key"))
                            if (!key.isNullOrEmpty() && TextUtils.isDigitsOnly(key)) {
                                list.add(key)
                            }
                            cursor!!.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoWebImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            return list
        }

        @Synchronized
        fun markSynced(source: String, id: String) {
            val item = JSONObject()
            item.put("status", "1")
            item.put("state", 2)
            item.put("modify_time", WelderexAppEnvApi.ts)
            val value = item.toString()
            DBWebStorageApi.putItem(source, id, value)
        }

        /**
         * Returns the cached id while its saved time, in seconds, is later than the start of
         * today. Otherwise it picks from list and saves the choice. It returns null when there is
         * no valid cache and list is null or empty.
         */
        fun pickRecommendId(uid: String, list: List<String>?): String? {
            var recommendId by DBPreferenceApi("recommend_lesson_id_$uid", "")
            var recommendTime by DBPreferenceApi("recommend_lesson_time_$uid", 0L)
            WelderexLogApi.info(tag, "getYesterdayStudyHistoryList recommendId = $recommendId recommendTime = $recommendTime")
            val time = LocalTimeUtil.getTodayStartMillis() / 1000
            if (!recommendId.isNullOrEmpty() && recommendTime > time) {
                return recommendId
            }
            if (!list.isNullOrEmpty()) {
                // Removes from a copy each candidate that is present in getLocalStorageKeys(uid),
                // so list itself is left unchanged.
                val storageList = getLocalStorageKeys(uid)
                val docIds = mutableListOf<String>().apply { addAll(list) }
                val iterator = docIds.iterator()
                while (iterator.hasNext()) {
                    if (storageList.contains(iterator.next())) {
                        iterator.remove()
                    }
                }
                // Takes the first remaining id, or the last entry of list when all were removed.
                // With list [a, b, c] and a stored, b is chosen; with all three stored, c is
                // chosen.
                val pickedId = if (docIds.size > 0) docIds.get(0) else list.last()
                recommendId = pickedId
                recommendTime = WelderexAppEnvApi.servertime / 1000
                return pickedId
            }
            return null
        }

        /**
         * Applies a payload in assembleSyncData2's shape inside one write transaction. Nothing
         * happens when json is null or serverTag is empty. Only JSONException is caught here.
         */
        fun saveSyncData(uid: String, serverTag: String, json: JSONObject?) {
            // 保存数据
            json?.let {
                val version = json.optString("_ver")
                if (!serverTag.isNullOrEmpty()) {
                    var db: SQLiteDatabase? = null
                    try {
                        BaseApplication.application
                        db = AppDBApi.getDatabase(true)
                        db?.beginTransaction()
                        val keyIterator = it.keys()
                        while (keyIterator.hasNext()) {
                            val key = keyIterator.next()
                            val value = it.optString(key)
                            if (key == "_ver") {
                                val info = SyncVersion()
                                // Keeps the text after the first "|", so "<ts>|57" stores "57".
                                // Without a "|", indexOf gives -1 and the whole string is kept.
                                info.version = version.substring(version.indexOf("|") + 1)
                                info.serverTag = serverTag
                                info.modify_date = WelderexAppEnvApi.ts
                                info.uid = uid
                                db?.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);", arrayOf(info.serverTag, info.version, info.uid, info.modify_date))
                                continue
                            } else {
                                val keyarr = key.split("#")
                                val valuearr = value.split("|")
                                // Only keys with exactly one "#" are applied.
                                if (keyarr != null && keyarr.size == 2 && valuearr != null && valuearr.size > 0) {
                                    // A trailing "|" means no status was sent, so the item is
                                    // removed. Otherwise it is rewritten with state 0: "100|2"
                                    // gives status "2" and modify_time "100".
                                    if (value.endsWith("|")) {
                                        DBWebStorageApi.removeItem(keyarr[0], keyarr[1])
                                    } else {
                                        val infoObj = JSONObject()
                                        infoObj.put("status", valuearr[1])
                                        infoObj.put("state", 0)
                                        infoObj.put("modify_time", valuearr[0])
                                        val infoJsonStr = infoObj.toString()
                                        DBWebStorageApi.putItem(keyarr[0], keyarr[1], infoJsonStr)
                                    }
                                }
                            }
                        }
                        // Reached only after every key was handled; an exception earlier skips
                        // marking success.
                        db?.setTransactionSuccessful()
                    } catch (e: JSONException) {
                        WelderexLogApi.exception(tag, e)
                    } finally {
                        WelderexAppDBApi.commitTransaction(db)
                    }
                }
            }
        }
    }
}
