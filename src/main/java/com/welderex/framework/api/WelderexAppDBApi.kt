/*
 * Wraps database access, schema checks, cursor handling and database-key generation behind static
 * calls on the companion object. Most calls hand straight off to AppDBApi, the application object
 * or the native helpers. The schema helpers (isFieldExist, createTable, deleteTable) run their own
 * SQL and report failure by logging and returning false rather than throwing. The two key
 * generators build their input from stored values, falling back to AppNativeApi.getDataToken()
 * when a step yields nothing.
 */
package com.welderex.framework.api

import android.content.Context
import android.database.Cursor
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.impl.AppDaoOpenDatabaseImpl
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.system.AppSignatureApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.repo.AppNcNativeApi
import java.util.UUID
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * @Description 工具类
 */


class WelderexAppDBApi {
    /**
     * Every member is static through the companion object, so callers use WelderexAppDBApi.x()
     * without an instance.
     */
    companion object{
        /**
         * 获取数据库
         */
        fun getDatabase():SQLiteDatabase? {
            // Goes through the application object's getDatabase2 with true, not through AppDBApi
            // like the overload below.
            return AppBaseApplication.getInstance().getDatabase2(true)
        }

        /**
         * 获取数据库
         * @param writable 是否获取用于写操作连接的数据库, 如果为false, 则以只读方式获取
         */
        fun getDatabase(writable:Boolean):SQLiteDatabase?{
            return AppDBApi.getDatabase(writable)
        }

        /**
         * 对遗留未关闭的数据库进行重新打开
         * @param existedDbPath 物理数据库全路径
         * @return 数据库对象
         */
        fun getDeprecatedDataBase(existedDbPath:String?): SQLiteDatabase? {
            return AppDBApi.openDeprecatedDatabase(existedDbPath)
        }

        /**
         * 关闭Cursor对象
         * @param cursor Cursor对象
         */
        fun closeCursor(cursor: Cursor?){
            // Exceptions from closing are logged and swallowed, so callers can use this in finally
            // blocks without a nested try.
            try {
                cursor?.close()
            } catch (e: Exception) {
                WelderexLogApi.exception(AppDBApi.getTag(), e)
            }
        }

        /**
         * 判断Cursor对象是否不为空
         * @param cursor Cursor对象
         * @return true表示不为空, false表示为空
         */
        fun isCursorNotEmpty(cursor: Cursor?): Boolean{
            return cursor?.count ?: 0 > 0
        }

        /**
         * 提交事物
         * @param db 数据库对象
         */
        fun commitTransaction(db: SQLiteDatabase?){
            // Only delegates to AppDBApi.endTransactionSafely, the same call addUserMessageList
            // makes in its finally block after setTransactionSuccessful.
            AppDBApi.endTransactionSafely(db)
        }

        /**
         * 判断表是否存在
         * @param db 数据库对象
         * @param tableName 表名称
         * @return true表示存在, false表示不存在
         */
        fun isTableExist(db: SQLiteDatabase?, tableName: String): Boolean {
            return AppDBApi.isTableExist2(db, tableName)
        }

        /**
         * 判断字段是否存在
         * @param db 数据库对象
         * @param tableName  表名称
         * @param columnName 字段名称
         * @return true表示存在, false表示不存在
         */
        fun isFieldExist(db: SQLiteDatabase?, tableName: String, columnName: String): Boolean{
            // A null database counts as "field not found" rather than an error.
            if (db == null ) {
                return false
            }

            var blnResult = false
            var cursor: Cursor? = null
            try {
                // Reads the table's column list and compares each column name with the given one.
                cursor = db.rawQuery("pragma table_info($tableName)", null)
                if (cursor != null) {
                    val nameIndex = cursor.getColumnIndex("name")
                    while (nameIndex >= 0 && cursor.moveToNext()) {
                        // The match ignores case, so "Word_ID" matches a column named "word_id";
                        // the first match stops the scan.
                        if (columnName.equals(cursor.getString(nameIndex), ignoreCase = true)) {
                            blnResult = true
                            break
                        }
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(AppDBApi.getTag(), ex)
            } finally {
                // The cursor is closed whether the scan found a match, finished or threw.
                cursor?.close()
            }

            // Logged on every call, including when the query failed and the result defaulted to
            // false.
            WelderexLogApi.nLog("IsFieldExist() tableName=$tableName columnName=$columnName result=$blnResult")

            return blnResult
        }

        /**
         * 创建表
         * 改为采用createTableWithoutCheckTableExist()方法
         * @param db 数据库对象
         * @param tableName 表名称
         * @param crtSql 创建表SQL语句, 不全的话, 无法创建成功!!!
         * @param crtIndexSql 创建表索引SQL语句
         */
        @Deprecated("This method is inefficient and is not recommended!",
            ReplaceWith("createTableWithoutCheckTableExist(db,crtSql,crtIndexSql)")
        )
        fun createTable(db: SQLiteDatabase?, tableName: String?, crtSql: String?, crtIndexSql: String?): Boolean{
            if (db == null || tableName == null ||
                tableName.isEmpty() || crtSql == null || crtSql.isEmpty()) {
                return false
            }

            try {
                // Returns true both when the table was created and when it already existed and
                // nothing ran, so true means "table is present", not "table was created".
                if (!isTableExist(db, tableName)) { // 表不存在, 才新建
                    if (crtSql.isNotEmpty()) { // 有表创建SQL语句, 才创建表
                        db.execSQL(crtSql)
                    }

                    if (crtIndexSql != null && crtIndexSql.isNotEmpty()) { // 有表创建索引SQL语句, 才创建表索引
                        db.execSQL(crtIndexSql)
                    }
                }
                return true
            } catch (e: Exception) {
                WelderexLogApi.exception(AppDBApi.getTag(), e)
            }

            return false
        }

        /**
         * 创建表
         * 该方法直接创建表, 没有经过表是否存在的判断
         * @param db 数据库对象
         * @param crtSql 创建表SQL语句, 不全的话, 无法创建成功!!!
         * @param crtIndexSql 创建表索引SQL语句
         */
        fun createTableWithoutCheckTableExist(db: SQLiteDatabase?, crtSql: String?, crtIndexSql: String? = null): Boolean {
            return AppDBApi.execSqlSafely(db, crtSql, crtIndexSql)
        }

        /**
         * 删除表
         * @param db 数据库对象
         * @param tableName 表名称
         * @return true-删除成功 false-删除失败
         */
        fun deleteTable(db: SQLiteDatabase?, tableName: String?) : Boolean{
            // A null database or a null or empty name returns false without touching the database.
            if (db != null && tableName != null && tableName.isNotEmpty()) {
                try {
                    // A missing table is not an error: nothing is dropped and the method still
                    // returns true.
                    if (isTableExist(db, tableName)) {
                        db.execSQL("drop table $tableName")
                        WelderexLogApi.info(AppDBApi.getTag(), "deleteTable() tableName=$tableName delete success")
                    }
                    return true
                } catch (ex: Exception) {
                    WelderexLogApi.exception(AppDBApi.getTag(), ex)
                    return false
                }

            }
            return false
        }

        /**
         * 对Cursor记录进行处理
         */
        fun safeQuery(cursor: Cursor?, action: ((Cursor) -> Unit)?){
            // run puts AppDBApi in scope as the receiver, which is what makes its forEachRow
            // extension callable on the cursor here.
            AppDBApi.run { cursor.forEachRow(action) }
        }

        /**
         * 利用native C++技术, 推导出房间数据库密码
         * @param salt String 盐值
         * @return String 房间数据库密码
         */
        fun generateDbKey(packageName1: String?, packageName2: String?, uuid: String?, saveTime: String?, salt: String?): String? {
            // Passes the five strings to AppNcNativeApi.decryptStrings in the given order; a null
            // result is handled by generateRoomMasterKey.
            return AppNcNativeApi.decryptStrings(packageName1, packageName2, uuid, saveTime, salt)
        }


        /**
         * 生成房间数据库加密KEY
         * @param context Context 上下文
         * @return String 房间数据库加密KEY
         */
        fun generateRoomMasterKey(context: Context): String{
            WelderexLogApi.nLog(AppDBApi.getTag() + "->generateRoomMasterKey() context=" + context)

            var uuid: String? = null;
            var saveTime: String? = null;
            var packageName1: String? = null;
            var packageName2: String? = null;
            try {
                val packageName = context.packageName
                // Drops everything up to the first dot, then splits the rest at the first
                // underscore: "com.abc_def" gives packageName2 "abc" and packageName1 "def";
                // "com.abcdef" has no underscore, so both become "abcdef".
                var index = packageName.indexOf(".")
                packageName1 = packageName.substring(index + 1)
                index = packageName1.indexOf("_")
                if(index>=0) {
                    packageName2 = packageName1.substring(0, index)
                    packageName1 = packageName1.substring(index + 1)
                } else {
                    packageName2 = packageName1
                }

                // Both values are delegated properties, so each read and write goes through
                // AppSharedPreferenceApi under its key.
                var prefUuid: String by AppSharedPreferenceApi("00596", "")
                var prefSaveTime: String by AppSharedPreferenceApi("00597", "")
                // A new UUID and timestamp are made only when no uuid is stored yet, and the
                // timestamp is set in the same branch so the two are created together.
                if(prefUuid == "") {
                    prefUuid = UUID.randomUUID().toString()
                    prefSaveTime = System.currentTimeMillis().toString()
                }

                uuid = prefUuid
                saveTime = prefSaveTime
            } catch (e: Exception) {
                // On any failure the unset values stay null and are passed on as empty strings
                // below, so a key is still produced.
                WelderexLogApi.exception(AppDBApi.getTag(), e)
            }

            // packageName2 is passed as the first argument and packageName1 as the second, the
            // reverse of generateDbKey's parameter names.
            val roomMasterKey = generateDbKey(packageName2 ?: "", packageName1 ?: "", (uuid) ?: "", (saveTime) ?: "", "YOUR_DB_KEY_SALT")

            // If derivation returns null, the data token is encoded instead, so the method always
            // returns a string.
            return WelderexAppStringApi.getEncodeString((roomMasterKey) ?: AppNativeApi.getDataToken())
        }


        /**
         *  生成房間數據庫加密KEY_V2
         *
         *  @return String 房间数据库加密KEY_V2
         */
        fun generateRoomMasterKeyV2() : String{

            WelderexLogApi.nLog(AppDBApi.getTag() + "->generateRoomMasterKeyV2()")

            try {
                var signatureToken =
                    AppDaoOpenDatabaseImpl.getItem("10001", "10000")
                signatureToken = signatureToken ?: ""

                //如果刚好沒有, 才獲取最新簽名，并更新到數據庫
                if(signatureToken.isEmpty()) {

                    signatureToken = AppSignatureApi.getSignatureToken(AppBaseApplication.getInstance()) ?: ""
                    AppDaoOpenDatabaseImpl.saveItem("10001", signatureToken, "10000")
                }
                // The data token is encrypted with the signature token as key; a null result falls
                // back to the plain data token.
                val tempToken = WelderexLogApi.encrypt(AppNativeApi.getDataToken(), signatureToken)

                return tempToken ?: AppNativeApi.getDataToken()
            } catch (ex: Exception) {
                WelderexLogApi.exception(AppDBApi.getTag(), ex)
            }
            // Reached only after an exception, so any failure still yields the unencrypted data
            // token.
            return AppNativeApi.getDataToken()
        }

        /**
         * 加密单词数据
         */
        fun encryptWordData(data: ByteArray?,  key: String): ByteArray?{
            return AppNcNativeApi.packData(data, key)
        }

        /**
         * 解密单词数据
         */
        fun decryptWordData(data: ByteArray?,  key: String): ByteArray?{
            return AppNcNativeApi.unpackData(data, key)
        }
    }
}
