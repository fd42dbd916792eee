/*
 * Syncs the robot chat search history table with a server: changed rows are read out as a JSON map
 * keyed by chat type, input type and search key, and a server reply in the same format is written
 * back. The state column marks local changes: state 3 marks a row for deletion, and any nonzero
 * state marks a row not yet synced, and saveRobotChatInfo clears both after applying a reply. The
 * "_ver" entry passes the sync version between this table and table_data_center_version.
 * resetRobotChatInfo moves rows from uid "0" to a real uid. Both write methods are synchronized on
 * the companion object and each runs in one transaction.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 机器人问答搜索历史访问类
 */
@StabilityInferred(parameters = 1)
class DaoRobotChatInfoImpl {

    companion object {

        /**
         * Log tag passed to WelderexLogApi.exception in each of the three catch blocks below.
         */
        val tag by lazy {
            "DaoRobotChatInfoImpl"
        }

        /**
         * 构造用于同步服务器操作的JSONObject数据;
         * 同步后该uid下的state会全部更新为0
         */
        fun buildChatInfoJson(uid: String, serverTag: String): JSONObject {
            // Filled as rows are read; if an exception occurs, the partly built object is still
            // returned after the cursor is closed in finally.
            val retJO = JSONObject()

            var cur: Cursor? = null
            try {
                BaseApplication.getInstance()
                val db = AppDBApi.getDatabase(false)
                if (db != null) {
                    // Selects only rows whose state is not 0, that is, rows changed since the last
                    // successful save for this uid.
                    cur = db.rawQuery(
                        "select * from table_robot_chat_info "
                            + "where uid=?"
                            + " and state!=?;",
                        arrayOf(uid, "0")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                    while (!cur.isAfterLast) {
                        val searchKey = cur.getString(cur.getColumnIndex("searchKey"))
                        val chatType = cur.getString(cur.getColumnIndex("chatType"))
                        val inputType = cur.getString(cur.getColumnIndex("inputType"))
                        val state = cur.getInt(cur.getColumnIndex("state"))
                        val mt = cur.getLong(cur.getColumnIndex("modify_time"))
                        // The key joins chatType, inputType and searchKey with underscores, so
                        // rows with the same three values overwrite one another and the last one
                        // read wins. The value is modify_time, then "|", then a flag: state 3
                        // gives an empty flag such as "1234|", which saveRobotChatInfo treats as a
                        // delete, and any other state gives "1234|1".
                        retJO.put(
                            "robotchat_${chatType}_${inputType}_${searchKey}",
                            if (state == 3) "$mt|" else "$mt|1"
                        )

                        cur.moveToNext()
                    }
                }

                // If the stored version has no "|", the current timestamp is put in front of it,
                // so version 5 at ts 1000 becomes "1000|5"; a version that already has "|" is sent
                // as it is.
                val serverMT = DaoSyncDataVersionImpl.getSyncVersion(serverTag, uid).version
                retJO.put(
                    "_ver",
                    if (!serverMT.toString().contains("|")) {
                        "${WelderexAppEnvApi.getTs()}|$serverMT"
                    } else {
                        serverMT
                    }
                )
            } catch (e: Exception) {
                // Errors are logged, not thrown; the caller gets whatever entries were added
                // before the failure.
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
            return retJO
        }

        /**
         * 保存数据到本地数据库，同时更新指定uid下的state为0
         */
        @Synchronized
        fun saveRobotChatInfo(uid: String, serverTag: String, json: JSONObject) {
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                db = AppDBApi.getDatabase(true)
                // All writes below share this transaction. It is marked successful only after the
                // loop and the cleanup statements, and WelderexAppDBApi.commitTransaction is
                // called in finally on every path.
                db?.beginTransaction()
                // Taken once before the loop and stored as the version row's modify_time.
                val nowTs = WelderexAppEnvApi.getTs()
                val keyIterator = json.keys()
                while (keyIterator.hasNext()) {
                    val key = keyIterator.next() as String
                    val value = json.getString(key)
                    // Entries with an empty key or an empty value are skipped.
                    if (key.isEmpty() || value == null || value.isEmpty()) {
                        continue
                    }

                    if (key == "_ver") {
                        val
                            ir = SyncVersion()
                        // Only the text after the last "|" is stored, so "1000|5" stores "5". A
                        // value with no "|" is stored whole, because lastIndexOf returns -1 and
                        // the substring then starts at 0.
                        ir.version = value.substring(value.lastIndexOf("|") + 1)
                        ir.serverTag = serverTag
                        ir.modify_date = nowTs
                        ir.uid = uid
                        db?.execSQL(
                            "replace into table_data_center_version ("
                                + "serverTag,version,uid,modify_time"
                                + ") VALUES(?,?,?,?);",
                            arrayOf(ir.serverTag, ir.version, ir.uid, ir.modify_date)
                        )
                        continue
                    } else if (!key.startsWith("robotchat_")) {
                        continue
                    }

                    var searchKey: String? = null
                    var chatType: String? = null
                    var inputType: String? = null

                    // limit 4 keeps underscores inside searchKey: "robotchat_2_1_a_b" gives
                    // chatType "2", inputType "1" and searchKey "a_b". A three-part key such as
                    // "robotchat_2_a" leaves inputType null. A key with fewer parts is skipped.
                    val keys = key.split("_", limit = 4)
                    if (keys.size < 3) {
                        continue
                    } else if (keys.size == 3) {
                        chatType = keys[1]
                        searchKey = keys[2]
                    } else if (keys.size == 4) {
                        chatType = keys[1]
                        inputType = keys[2]
                        searchKey = keys[3]
                    }

                    // A value with an empty flag after "|" deletes the matching local row instead of storing it.
                    if (value.endsWith("|")) {
                        db?.execSQL(
                            "delete from table_robot_chat_info"
                                + " where uid=?"
                                + " and searchKey=?"
                                + " and chatType=?"
                                + " and inputType=?;",
                            arrayOf(uid, searchKey, chatType, inputType)
                        )
                        continue
                    }

                    // modify_time is the text before the first "|", so "1234|1" gives "1234". A
                    // value with no "|" makes substring throw; the catch below then runs, and
                    // setTransactionSuccessful is not reached.
                    val mt = value.substring(0, value.indexOf("|"))

                    // Replaces the row for this key with the server's modify_time and state 0,
                    // which marks it as synced.
                    db?.execSQL(
                        "replace into table_robot_chat_info("
                            + "uid,"
                            + "searchKey,"
                            + "chatType,"
                            + "inputType,"
                            + "modify_time,"
                            + "state) values (?,?,?,?,?,?);",
                        arrayOf(uid, searchKey, chatType, inputType, mt, 0)
                    )
                }

                // 本地数据库中标记为删除的，执行物理删除
                db?.execSQL(
                    "delete from table_robot_chat_info"
                        + " where uid=?"
                        + " and state=?;",
                    arrayOf(uid, 3)
                )
                // 标准服务器端请求成功，则更新本地数据库中的state为0
                db?.execSQL(
                    "update table_robot_chat_info"
                        + " set state=?"
                        + " where uid=?"
                        + " and state!=?;",
                    arrayOf(0, uid, 0)
                )
                // Reached only when every step above ran without throwing.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                // The failure is logged and not rethrown, so the caller cannot tell that the reply
                // was not applied.
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /**
         * 将game uid下一致的数据同步到目标uid下
         */
        @Synchronized
        fun resetRobotChatInfo(uid: String) {
            // Cursor over the source rows held under uid "0"; db keeps the same handle for the
            // transaction and the per-row lookups.
            var gamedb: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.getInstance()
                AppDBApi.getDatabase(true)?.let { odb ->
                    db = odb
                    // Rows with state 3 are not copied, but the delete at the end still removes
                    // them from uid "0".
                    gamedb = odb.rawQuery(
                        "select * from table_robot_chat_info where uid=? and state!=?;",
                        arrayOf("0", "3")
                    )
                }
                // The transaction starts after the source query, so the copies and the final
                // delete of uid "0" rows run in one transaction.
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(gamedb)) {
                    // The copy loop and the delete run only if the cursor has rows and moveToFirst
                    // succeeds.
                    if (gamedb?.moveToFirst() == true) {
                        while (!gamedb?.isAfterLast!!) {
                            val searchKey =
                                gamedb
                                    ?.getString(gamedb?.getColumnIndex("searchKey")!!)
                            val chatType =
                                gamedb
                                    ?.getString(gamedb?.getColumnIndex("chatType")!!)
                            val inputType =
                                gamedb
                                    ?.getString(gamedb?.getColumnIndex("inputType")!!)
                            val mt =
                                gamedb
                                    ?.getLong(gamedb?.getColumnIndex("modify_time")!!)
                            val state =
                                gamedb
                                    ?.getInt(gamedb?.getColumnIndex("state")!!)

                            // Per-row lookup for an existing row under the target uid with the
                            // same searchKey, chatType and inputType; its own finally closes it
                            // after each row.
                            var cur: Cursor? = null
                            try {
                            if (db != null) {
                                cur = db
                                    ?.rawQuery(
                                        "select * from table_robot_chat_info"
                                            + " where uid=?"
                                            + " and searchKey=?"
                                            + " and chatType=?"
                                            + " and inputType=?;",
                                        arrayOf(uid, searchKey, chatType, inputType)
                                    )
                            }
                            // A row is copied only when the target uid has no matching row, so
                            // existing target rows keep their own modify_time and state. The copy
                            // keeps the source row's modify_time and state, so unsynced rows stay
                            // unsynced. A null searchKey, chatType or inputType makes !! throw,
                            // and the outer catch logs it.
                            if (!WelderexAppDBApi.isCursorNotEmpty(cur) && db != null) {
                                db
                                    ?.execSQL(
                                        "replace into table_robot_chat_info("
                                            + "uid,"
                                            + "searchKey,"
                                            + "chatType,"
                                            + "inputType,"
                                            + "modify_time,"
                                            + "state) values (?,?,?,?,?,?);",
                                        arrayOf(
                                            uid,
                                            searchKey!!,
                                            chatType!!,
                                            inputType!!,
                                            mt.toString(),
                                            state.toString()
                                        )
                                    )
                            }
                            } finally {
                                WelderexAppDBApi.closeCursor(cur)
                            }
                            // Advancing here, after the inner finally, happens once per source row
                            // whether or not a copy was written.
                            gamedb?.moveToNext()
                        }

                        // 清除游客所有搜索历史
                        if (db != null) {
                            db?.execSQL(
                                "delete from table_robot_chat_info"
                                    + " where uid=?;",
                                arrayOf("0")
                            )
                        }
                    }
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                // Errors are logged only; setTransactionSuccessful is skipped on this path.
                WelderexLogApi.exception(tag, e)
            } finally {
                // Both the source cursor and the transaction are handled here on every path,
                // including after an exception.
                WelderexAppDBApi.closeCursor(gamedb)
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
