/*
 * Keeps resource values as blobs in table_app_resource_info, each row identified by a group plus
 * AppResourceInfo.getMD5 of its key, with the plain key and a value md5 stored beside it. Reads
 * look a value up by group and key hash, filter a batch of keys, or dump the whole "web" group as
 * JSON. Writes lock the companion object and refuse values of 2097152 bytes or more. saveResources
 * writes a whole batch in one transaction. Every method catches and logs exceptions, returning an
 * empty result, null or nothing.
 */
package com.welderex.framework.repo.db.impl

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.pojo.AppResourceInfo
import com.welderex.framework.repo.extension.getSafeResValue
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

internal class AppDaoResourceImpl {
    companion object {
        val tag by lazy { AppDaoResourceImpl::class.java.simpleName }

        /**
         * Returns the decoded values whose key hash is among the hashes of keys, optionally
         * limited to one group, or an empty list on failure.
         */
        fun filterResourceDatasByKeys(group: String, keys: ArrayList<String>): ArrayList<String> {
            val result = arrayListOf<String>()
            try {
                val md5Keys = AppDBApi.toSqlStringList(arrayListOf<String>().apply {
                    for (key in keys) add(AppResourceInfo.getMD5(key))
                })

                // A hash list that is null or at most two characters long returns the empty list
                // without a query. The string is spliced into the SQL text rather than bound as an
                // argument.
                if ((md5Keys?.length ?: 0) <= 2) return result
                val db = AppDBApi.getDatabase(false)
                // An empty group means rows from every group are searched.
                if (group.isEmpty()) {
                    WelderexAppDBApi.safeQuery(
                        db?.rawQuery(
                            "SELECT res_value FROM table_app_resource_info WHERE res_value NOT NULL AND res_key_md5 in $md5Keys;",
                            arrayOf()
                        )
                    ) { autoCloseCursor ->
                        autoCloseCursor.moveToFirst()
                        // Walks from the first row until past the last; an empty cursor is already
                        // past its end, so nothing is added.
                        while (!autoCloseCursor.isAfterLast) {
                            // Values that getSafeString turns into null are left out rather than
                            // added.
                            WelderexAppStringApi.getSafeString(autoCloseCursor.getSafeResValue())
                                ?.let { result.add(it) }
                            autoCloseCursor.moveToNext()
                        }
                    }
                } else {
                    // Same walk as above, but the group is bound as the first argument.
                    WelderexAppDBApi.safeQuery(
                        db?.rawQuery(
                            "SELECT res_value FROM table_app_resource_info WHERE res_group=? AND res_value NOT NULL AND res_key_md5 in $md5Keys;",
                            arrayOf(group)
                        )
                    ) { autoCloseCursor ->
                        autoCloseCursor.moveToFirst()
                        while (!autoCloseCursor.isAfterLast) {
                            WelderexAppStringApi.getSafeString(autoCloseCursor.getSafeResValue())
                                ?.let { result.add(it) }
                            autoCloseCursor.moveToNext()
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return result
        }

        /**
         * Maps res_key to its value as a string for every row of the "web" group; rows put before
         * a failure stay in the returned object.
         */
        fun getGroupResourceForJson(): JSONObject {
            val result = JSONObject()
            return try {
                val db = AppDBApi.getDatabase(false)
                WelderexAppDBApi.safeQuery(
                    db?.rawQuery(
                        "SELECT res_key,res_value FROM table_app_resource_info WHERE res_group=?;",
                        arrayOf("web")
                    )
                ) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    while (!autoCloseCursor.isAfterLast) {
                        val key = autoCloseCursor.getString(0)
                        val value = autoCloseCursor.getBlob(1)
                        // Rows with a null or empty key are skipped. org.json drops a key whose
                        // put value is null, so a value that decodes to null leaves its key out.
                        if (!key.isNullOrEmpty()) result.put(key, WelderexAppStringApi.getSafeString(value))
                        autoCloseCursor.moveToNext()
                    }
                }
                result
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                result
            }
        }

        /**
         * Returns the value of the first row matching the group and key hash, or null if there is
         * none or the read fails.
         */
        fun getResourceBufferByKey(domain: String, key: String): ByteArray? {
            return try {
                var result: ByteArray? = null
                val db = AppDBApi.getDatabase(false)
                WelderexAppDBApi.safeQuery(
                    db?.rawQuery(
                        "SELECT res_value FROM table_app_resource_info where res_group=? and res_key_md5=?;",
                        arrayOf(domain, AppResourceInfo.getMD5(key))
                    )
                ) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    result = autoCloseCursor.getSafeResValue()
                }
                result
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                null
            }
        }

        /**
         * Only resKey, resValue and resValueMd5 are filled; other fields of the returned
         * AppResourceInfo keep their defaults.
         */
        fun getResourceDataByKey(domain: String, resKey: String): AppResourceInfo? {
            return try {
                var result: AppResourceInfo? = null
                val db = AppDBApi.getDatabase(false)
                WelderexAppDBApi.safeQuery(
                    db?.rawQuery(
                        "SELECT res_key, res_value, res_value_md5 FROM table_app_resource_info where res_group=? and res_key_md5=?;",
                        arrayOf(domain, AppResourceInfo.getMD5(resKey))
                    )
                ) { autoCloseCursor ->
                    autoCloseCursor.moveToFirst()
                    result = AppResourceInfo().apply {
                        this.resKey = autoCloseCursor.getString(0)
                        this.resValue = autoCloseCursor.getBlob(1)
                        this.resValueMd5 = autoCloseCursor.getString(2)
                    }
                }
                result
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                null
            }
        }

        /**
         * Always deletes from the "web" group, whatever group the key was saved under.
         */
        @Synchronized
        fun deleteResource(resKey: String) {
            try {
                val db = AppDBApi.getDatabase(true)
                db?.execSQL(
                    "DELETE FROM table_app_resource_info where res_group=? and res_key_md5=?;",
                    arrayOf("web", AppResourceInfo.getMD5(resKey))
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        @Synchronized
        fun saveResourceString(domain: String, key: String, value: String?, md5: String?) {
            // The string is encoded as UTF-8 bytes; a null value stays null and is stored as a
            // null blob.
            this.saveResourceBytes(domain, key, md5, value?.toByteArray())
        }

        /**
         * Writes or overwrites the row for domain and key; null bytes pass the size check and are
         * stored as null.
         */
        @Synchronized
        fun saveResourceBytes(domain: String, key: String, md5: String?, bytes: ByteArray?) {
            val db = AppDBApi.getDatabase(true)
            try {
                // values of 2 MiB or more are not stored
                if (null == bytes || bytes.size < 2097152) {
                    db?.execSQL(
                        "INSERT OR REPLACE INTO table_app_resource_info(res_group,res_key_md5,res_key,res_value_md5,res_value) values (?,?,?,?,?);",
                        arrayOf(domain, AppResourceInfo.getMD5(key), key, md5, bytes)
                    )
                } else {
                    // The oversized value is only logged with its key and byte count; the table is
                    // left unchanged.
                    WelderexLogApi.eLog("$tag->saveResource() key($key) value(${bytes.size}) isOverSafeBlobSize")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                AppDBApi.endTransactionSafely(db)
            }
        }

        /**
         * Each entry goes into the group named by its dtype. Oversized entries are skipped with a
         * log while the rest are still written, but an exception in any statement discards the
         * whole batch.
         */
        @Synchronized
        fun saveResources(list: ArrayList<AppResourceInfo>) {
            val db = AppDBApi.getDatabase(true)
            try {
                db?.beginTransaction()
                for (appResource in list) {
                    val value = appResource.resValue
                    // A value of 2097152 bytes is skipped; one of 2097151 bytes is written.
                    if (value != null && (value.size >= 2097152)) {
                        WelderexLogApi.eLog("$tag->saveResource() resKey(${appResource.resKey}) value(${value.size}) isOverSafeBlobSize")
                        continue
                    }
                    db?.execSQL(
                        "INSERT OR REPLACE INTO table_app_resource_info(res_group,res_key_md5,res_key,res_value_md5,res_value) values (?,?,?,?,?);",
                        arrayOf(
                            appResource.dtype,
                            AppResourceInfo.getMD5(appResource.resKey),
                            appResource.resKey,
                            appResource.resValueMd5,
                            appResource.resValue
                        )
                    )
                }
                // 标志事务成功执行;当没有调用此方法时,在事务提交时回滚事务
                // 如果在调用此方法前抛出了异常,此次事务将会回滚并且所有的改变都不会committed.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                AppDBApi.endTransactionSafely(db)
            }
        }
    }
}
