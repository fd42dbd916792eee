/*
 * Saves and reads rows in table_reading_history, keyed by the logged-in uid, the source, the task
 * index (stored in the type column) and the progress. Saving first queries for a matching row,
 * then either updates it with state 2 or inserts one with state 1. Reading runs the same query and
 * maps the first row into an entity. Both log and swallow exceptions and close the cursor in
 * finally.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReadHistoryEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/** 将 Int 转换为 ByteArray（大端序，长度为 4） */
fun intToBytes(value: Int): ByteArray {
    // Since % binds tighter than shr, the shifts are 8, 16 and 24, and toByte keeps the low eight
    // bits of each; for example, 0x01020304 gives the bytes 01, 02, 03, 04.
    val value0 = (value % 256)
    val value1 = (value shr 8 % 256)
    val value2 = (value shr 16 % 256)
    val value3 = (value shr 24 % 256)
    return byteArrayOf(value3.toByte(), value2.toByte(), value1.toByte(), value0.toByte())
}

/** 保存阅读历史：已有记录则更新，否则插入 */
fun saveReadHistory(entity: ReadHistoryEntity) {
    // With no source, nothing is saved and the database is never opened.
    val source = entity.source ?: return
    val uid = WelderexAppAccountApi.currentLoginUserUid
    val taskIndex = entity.taskIndex
    val progress = entity.progress
    val inputValue = entity.userInput
    val result = entity.result.orEmpty()
    val inputText = inputValue.orEmpty()

    var queryCursor: Cursor? = null

    val selectSql = "select * from table_reading_history where uid=? and source=? and type=? and progress=?;"

    try {
        val db: SQLiteDatabase? = BaseApplication.instance.openDatabase(true)
        val ts = WelderexAppEnvApi.ts
        queryCursor = db?.rawQuery(
            selectSql,
            arrayOf(uid, source, taskIndex.toString(), progress.toString())
        )
        // A matching row is overwritten in place with state 2, and the same four lookup keys are
        // reused as the where arguments.
        if (WelderexAppDBApi.isCursorNotEmpty(queryCursor)) {
            queryCursor!!.moveToFirst()
            val updateArgs = arrayOf<Any>(ts, 2, result, inputText, uid, source, taskIndex, progress)
            val updateSql =
                "update table_reading_history SET modify_time=?,state=?,result=?,input=? where uid=? and source=? and type=? and progress=?;"
            db?.execSQL(updateSql, updateArgs)
            WelderexAppDBApi.closeCursor(queryCursor)
        } else {
            WelderexAppDBApi.closeCursor(queryCursor)
            // New rows get state 1. The column order here differs from the update statement, so
            // these arguments must stay aligned with the column list.
            val insertArgs = arrayOf(uid, source, progress, result, inputText, taskIndex, 1, ts)
            db?.execSQL(
                "replace into table_reading_history(uid,source,progress,result,input,type,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                insertArgs
            )
        }
    } catch (e: Exception) {
        // Errors are only logged, so callers cannot tell whether the save succeeded.
        WelderexLogApi.exception(ReadHistoryQuery.tag, e)
    } finally {
        WelderexAppDBApi.closeCursor(queryCursor)
    }
}

/** 根据条件查询阅读历史，返回实体或 null */
fun queryReadHistory(taskIndex: Int, progress: Int, source: String): ReadHistoryEntity? {
    val uid = WelderexAppAccountApi.currentLoginUserUid
    val selectSql = "select * from table_reading_history where uid=? and source=? and type=? and progress=?;"

    var queryCursor: Cursor? = null
    var resultEntity: ReadHistoryEntity? = null

    try {
        val db: SQLiteDatabase? = BaseApplication.instance.openDatabase(false)
        queryCursor = db?.rawQuery(
            selectSql,
            arrayOf(uid, source, taskIndex.toString(), progress.toString())
        )
        if (WelderexAppDBApi.isCursorNotEmpty(queryCursor)) {
            queryCursor!!.moveToFirst()
            resultEntity = ReadHistoryEntity().apply {
                this.source = source
                // The source comes from the parameter, while the task index is read back from the
                // type column.
                this.taskIndex = queryCursor.getInt(queryCursor.getColumnIndexOrThrow("type"))
                this.progress = queryCursor.getInt(queryCursor.getColumnIndexOrThrow("progress"))
                this.result = queryCursor.getString(queryCursor.getColumnIndexOrThrow("result"))
                this.userInput = queryCursor.getString(queryCursor.getColumnIndexOrThrow("input"))
                this.modifyTime = queryCursor.getLong(queryCursor.getColumnIndexOrThrow("modify_time"))
            }
        }
    } catch (e: Exception) {
        WelderexLogApi.exception(ReadHistoryQuery.tag, e)
    } finally {
        WelderexAppDBApi.closeCursor(queryCursor)
    }
    // Null means either that no row matched or that the query failed.
    return resultEntity
}
