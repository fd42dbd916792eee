/*
 * Shared helpers for the org.sqlite database used by the repository APIs. They fetch the plain or
 * encrypted database from the application, derive the encryption key, reopen an older database
 * with a stored key, and run SQL. They also end transactions, build SQL IN lists and check that a
 * table exists. Most helpers catch exceptions, log them through WelderexLogApi and report failure
 * as false or null.
 */
package com.welderex.framework.repo.db.api

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.text.TextUtils
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.system.AppSignatureApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.UUID

class AppDBApi {

    companion object {

        val TAG by lazy { "AppDBApi" }
        fun getTag(): String = TAG

        fun getDatabase(isEncrypted: Boolean): SQLiteDatabase? {
            // isEncrypted picks which database the application hands back; null means it has none
            // to give.
            return AppBaseApplication.getInstance().getDatabase2(isEncrypted)
        }

        /**
         * Builds the key as brand + ABI + "dict" + uuid + "welderex". With reserve set, the ABI part
         * is always "armeabi-v7a" instead of the device's CPU_ABI. Changing any part or its order
         * gives a different key, and a database encrypted with the old key can no longer be opened
         * with it.
         */
        fun getDbKey(context: AppBaseApplication, reserve: Boolean): String {
            val dbKey = StringBuilder()
            val sp: SharedPreferences? =
                context.getSharedPreferences("welderex_db_preference_name", Context.MODE_PRIVATE)
            if (sp != null) {
                // The uuid is generated once and stored, so the key stays the same across calls
                // until that preference is cleared; a new uuid gives a new key.
                var uuid = sp.getString("welderex_db_preference_key_uuid", "") ?: ""
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString()
                    sp.edit().apply {
                        putString("welderex_db_preference_key_uuid", uuid)
                        apply()
                    }
                }
                // Example: brand "b", reserve false, CPU_ABI "x86", uuid "u" gives
                // "bx86dictuwelderex"; with reserve true it gives "barmeabi-v7adictuwelderex".
                Build.BRAND.let { dbKey.append(it) }
                "armeabi-v7a".let { dbKey.append(if (reserve) it else Build.CPU_ABI) }
                "dict".let { dbKey.append(it) }
                uuid.let { dbKey.append(it) }
                "welderex".let { dbKey.append(it) }
            } else {
                // Without preferences the key has no ABI or uuid part, so it never equals a key
                // from the branch above.
                dbKey.append(Build.BRAND)
                dbKey.append("dicthaidii")
            }
            return dbKey.toString()
        }


        /**
         * 打开以前的数据库
         */
        fun openDeprecatedDatabase(existedDbPath: String?): SQLiteDatabase? {
            // Held outside the let chain so the catch block can close a database that opened but
            // then failed while its key was being set.
            var openedDb: SQLiteDatabase? = null
            try {
                if (existedDbPath.isNullOrEmpty()) return null
                WelderexLogApi.nLog("[database][getDeprecatedDataBase][existedDbPath=$existedDbPath]")
                if (WelderexAppFileApi.isFileExist(existedDbPath)) {
                    SQLiteDatabase.openDatabase(existedDbPath, null, 0)?.also { openedDb = it }?.let { existDeprecateDB ->
                        val existedDbKeyMasked by AppSharedPreferenceApi("0031", "")
                        // With no stored masked key, or an empty signature token, the database is
                        // returned without any key being set on it.
                        if (existedDbKeyMasked.isNotEmpty()) {
                            AppSignatureApi.getSignatureToken(AppBaseApplication.getInstance())
                                .let { token ->

                                    if (!token.isNullOrEmpty()) {

                                        val oldPassword = WelderexLogApi
                                            .decrypt(existedDbKeyMasked, token)

                                        // The key is applied to this connection before it is
                                        // returned, so the caller's first reads already use it.
                                        existDeprecateDB.execSQL("PRAGMA key = \'$oldPassword\'")
                                    }
                                }

                        }
                        return existDeprecateDB
                    }
                }
            } catch (ex: Exception) {
                // On any failure the partly opened database is closed and null is returned.
                openedDb?.close()

                WelderexLogApi.exception(TAG, ex)
            }
            return null
        }


        @JvmStatic
        fun execSqlSafely(db: SQLiteDatabase?, head: String?, earlyTail: String?): Boolean {
            if (db == null) return false
            try {
                if (head.isNullOrEmpty().not())
                    db.execSQL(head)
                if (earlyTail.isNullOrEmpty().not())
                    db.execSQL(earlyTail)

                return true

            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            }
            return false
        }


        @JvmStatic
        fun execSql(db: SQLiteDatabase?, sql: String?) {
            // Same as running only head; the success result is dropped.
            execSqlSafely(db, sql, null)
        }

        @JvmStatic
        fun endTransactionSafely(db: SQLiteDatabase?) {
            try {
                // The inTransaction check lets callers call this from a finally block whether or
                // not beginTransaction ran; without setTransactionSuccessful, ending rolls the
                // work back.
                if (db != null && db.inTransaction())
                    db.endTransaction()
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            }
        }


        @JvmStatic
        fun Cursor?.forEachRow(consumer: ((cursor: Cursor) -> Unit)?) {
            if (this == null) return
            if (this.count > 0) {
                consumer?.invoke(this)
            }
            this.close()
        }


        @JvmStatic
        fun toSqlStringList(items: Iterable<String?>?): String? {
            if (items == null) return null
            val elementsBuilder = StringBuilder("(")
            for (item in items) {
                elementsBuilder.apply {
                    if (item.isNullOrEmpty().not()) {
                        append("'")
                        append(item)
                        append("',")
                    }
                }
            }
            if (elementsBuilder.endsWith(',')) elementsBuilder.deleteCharAt(elementsBuilder.length - 1)
            elementsBuilder.append(")")

            return elementsBuilder.toString()
        }

        @JvmStatic
        fun toSqlIntList(vararg items: Int): String? {
            // Example: (1, 2, 3) gives "(1,2,3)". Removing the last comma needs no check because
            // the empty case already returned null.
            if (items.isEmpty()) return null
            val elementsBuilder = StringBuilder("(")
            for (item in items) {
                elementsBuilder.apply {
                    append(item)
                    append(",")
                }
            }
            elementsBuilder.deleteCharAt(elementsBuilder.length - 1)
            elementsBuilder.append(")")
            return elementsBuilder.toString()
        }

        interface OnDBLoadListener {
            /**
             * Lets a caller run its own schema steps when a database is created or moved from
             * oldVersion to newVersion.
             */
            fun onDatabaseUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
            fun onDatabaseCreate(db: SQLiteDatabase)
        }

        /**
         * The table name is a bound argument against sqlite_master. A null database or an
         * exception gives false, and a null tableName is searched as the text "null". The finally
         * block closes the cursor, including after the early true return.
         */
        fun isTableExist2(
            database: SQLiteDatabase?,
            tableName: String?
        ): Boolean {
            database?.let { db ->
                var cursor: Cursor? = null
                try {
                    cursor = db.query(
                        "sqlite_master",
                        arrayOf("name"),
                        "type='table' AND name=?", arrayOf(tableName.toString()), null, null, null
                    )
                    if ((cursor?.count ?: 0) > 0) {
                        WelderexLogApi.info(TAG, "isTableExist() table $tableName is exist")
                        return true
                    } else {
                        WelderexLogApi.nLog("isTableExist() table $tableName is not exist")
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(
                        TAG,
                        ex
                    )
                } finally {
                    cursor?.close()
                }
            }
            return false
        }
    }

}
