/*
 * Converts one user's sync state between the local database and a JSON map. load builds the
 * outgoing map: a "gm_<groupId>" entry for each membership row whose state is not 0, plus "_ver".
 * save applies an incoming map. Its "_ver" entry stores a version, "gm_" entries add or remove
 * memberships, and "parent_" entries upsert parent records. After its loop, save deletes rows in
 * state 3 and resets the rest to state 0. Both methods are synchronized on the writer instance, so
 * calls through the shared companion writer run one at a time.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl

class SyncDbHolder {
    companion object {
        private val tag: Lazy<String> = lazy { SyncDbHolder::class.java.simpleName }
        val writer = SyncDbWriter()
    }

    class SyncDbWriter {
        companion object {
            fun getTag(): String {
                return tag.value
            }
        }

        /**
         * Any exception is logged and the map built so far is returned. For example, a failure in
         * the version lookup still returns the gm_ entries already added.
         */
        @Synchronized
        fun load(uid: String, serverTag: String): JSONObject {
            val data = JSONObject()
            try {
                val db = BaseApplication.application.openDatabase(false)
                // State "0" rows are excluded, so only rows not yet reset by save are reported.
                val c: Cursor? = db?.rawQuery(
                    "select group_id,state,modify_time from table_member_info where dtype=? and member_id=? and state!=?;",
                    arrayOf("10010", uid, "0")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                    c!!.moveToFirst()
                    while (!c.isAfterLast) {
                        val groupId = c.getInt(c.getColumnIndex("group_id"))
                        val state = c.getInt(c.getColumnIndex("state"))
                        val modifyTime = c.getLong(c.getColumnIndex("modify_time"))
                        // State 3 becomes "time|", which save treats as leaving the group; other
                        // states become "time|1". For example, group 12 in state 3 modified at
                        // 5000 gives "gm_12": "5000|".
                        data.put("gm_$groupId", if (state == 3) "$modifyTime|" else "$modifyTime|1")
                        c.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(c)
                //异常版本号格式化
                val version = DaoSyncDataVersionImpl.getSyncVersion(serverTag, uid).getVersion()
                data.put(
                    "_ver",
                    if (!version.toString().contains("|")) {
                        "${WelderexAppEnvApi.getTs()}|$version"
                    } else {
                        version
                    }
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }

            return data
        }

        /**
         * Returns at once if no writable database is available. Only JSONException is caught, so
         * any other exception leaves this method with earlier writes already applied.
         */
        @Synchronized
        fun save(uid: String, data: JSONObject, serverTag: String) {
            try {
                val dbWrite =
                    BaseApplication.application.openDatabase(true) ?: return
                val keys = data.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = data.getString(key) ?: ""
                    // Entries with an empty key or an empty value are skipped.
                    if (key.isEmpty() || value.isEmpty()) {
                        continue
                    }
                    if (key == "_ver") {
                        val latestVersion = SyncVersion()
                        var version = value
                        // "123|42" stores version "42", while a value with no "|" is stored whole.
                        val i = value.lastIndexOf("|")
                        if (i >= 0) {
                            version = value.substring(i + 1)
                        }
                        latestVersion.setVersion(version)
                        latestVersion.setServerTag(serverTag)
                        latestVersion.setModify_date(WelderexAppEnvApi.getTs())
                        latestVersion.setUid(uid)

                        dbWrite.execSQL(
                            "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                            arrayOf(
                                latestVersion.getServerTag(), latestVersion.getVersion(),
                                latestVersion.getUid(), latestVersion.getModify_date()
                            )
                        )
                    } else if (key.startsWith("ga_")) {
                        // ga_ entries are not stored
                    } else if (key.startsWith("gm_")) {
                        // "gm_12" gives group id "12". With more underscores only the second
                        // segment is used, so "gm_12_x" also gives "12".
                        val s = key.split("_")
                        if (s.size < 2) continue
                        val groupId = s[1]
                        // The modify time is the text before the first "|", so "5000|1" gives
                        // 5000.
                        val time = value.substring(0, value.indexOf("|"))
                        val modifyTime = time.toLong()
                        // A value ending in "|" or "|0" means the user left the group. The code
                        // deletes the membership and the group's sync version, and re-homes the
                        // group's homework. Any other value upserts the membership.
                        if (value.endsWith("|") || value.endsWith("|0")) {
                            WelderexLogApi.error(getTag(), "删除班级: $groupId")
                            dbWrite.execSQL(
                                "delete from table_member_info where dtype=? and group_id=? and member_id=?;",
                                arrayOf("10010", groupId, uid)
                            )
                            DaoSyncDataVersionImpl.deleteSyncVersion(DaoSyncDataVersionImpl.getGroupTag(groupId, uid), uid)

                            // Each homework row of the group that has both task_id and task_from
                            // is rewritten. Rows sharing its task_from are deleted, then one row
                            // is stored with an empty group_id, task_from "1", state 2 and the
                            // current time.
                            val cursor = dbWrite.rawQuery(
                                "select * from table_dictation_home_work_info where uid=? and dtype=? and group_id=?;",
                                arrayOf(uid, "10010", groupId)
                            )
                            // finally closes the cursor even when one of the inner writes throws.
                            try {
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor.moveToFirst()
                                val currentTime = WelderexAppEnvApi.getTs()
                                while (!cursor.isAfterLast) {
                                    val task_id =
                                        cursor.getString(cursor.getColumnIndex("task_id"))
                                    val task_from =
                                        cursor.getString(cursor.getColumnIndex("task_from"))
                                    val hide =
                                        cursor.getString(cursor.getColumnIndex("hide"))
                                    if (TextUtils.isEmpty(task_id) || TextUtils.isEmpty(task_from)) {
                                        cursor.moveToNext()
                                        continue
                                    }

                                    dbWrite.execSQL(
                                        "DELETE FROM table_dictation_home_work_info WHERE uid=? and dtype=? AND task_from=? and group_id=?;",
                                        arrayOf(uid, "10010", task_from, groupId)
                                    )
                                    dbWrite.execSQL(
                                        "replace into table_dictation_home_work_info(uid,dtype,task_id,group_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                        arrayOf(
                                            uid, "10010", task_id, "", "1", hide,
                                            2, currentTime
                                        )
                                    )
                                    cursor.moveToNext()
                                }
                            }
                            } finally {
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                            // The group's tasks keep their group_id but are marked task_from "1",
                            // matching the re-homed homework rows.
                            dbWrite.execSQL(
                                "update table_dictation_task_info set task_from=? where uid=? and dtype=? and group_id=?;",
                                arrayOf(
                                    "1", uid,
                                    "10010", groupId
                                )
                            )
                        } else {
                            // The row is stored with state 0, which load's query excludes, so
                            // memberships received here are not sent back.
                            dbWrite.execSQL(
                                "replace into table_member_info (dtype,group_id,member_id,modify_time,state) VALUES(?,?,?,?,?)",
                                arrayOf<Any>(
                                    "10010", groupId, uid, modifyTime,
                                    0
                                )
                            )
                        }
                    } else if (key.startsWith("parent_")) {
                        // The expected value is "time|isSubscribe_addTime_name_avatar". For
                        // example, "5000|1_777_Ann_X" gives time 5000, isSubscribe "1", addTime
                        // "777", name "Ann" and avatar "X". Entries with fewer than four
                        // underscore parts are ignored.
                        val timeStr = value.substring(0, value.indexOf("|"))
                        val modifyTime = timeStr.toLong()
                        val member = value.substring(value.indexOf("|") + 1)
                        val _member = member.split("_")
                        if (key.startsWith("parent_") && _member.size >= 4) {
                            val userId = key.replace("parent_", "")
                            val isSubscribe = _member[0]
                            val addTime = _member[1]
                            // The name runs from the first "_" at or after index 2 to the last
                            // "_", so a name may itself contain underscores.
                            val name = member.substring(
                                member.indexOf("_", 2) + 1, member.lastIndexOf("_")
                            )
                            var avatar: String? = member.substring(member.lastIndexOf("_") + 1)
                            WelderexLogApi.error(getTag(), "parent_name: $name")
                            WelderexLogApi.error(getTag(), "iconUrl: $avatar")
                            if (!TextUtils.isEmpty(avatar)) {
                                try {
                                    // The avatar is decoded through
                                    // HashProvider.StringUtil.base64Decode. If that throws
                                    // UnsupportedEncodingException, the head column is written as
                                    // null.
                                    avatar = HashProvider.StringUtil.base64Decode(avatar)
                                } catch (e: UnsupportedEncodingException) {
                                    avatar = null
                                }

                            }
                            dbWrite.execSQL(
                                "replace into table_parent_info (uid,dtype,is_subscribe,user_id,head,name,add_time,modify_time,state) VALUES(?,?,?,?,?,?,?,?,?)",
                                arrayOf<Any?>(
                                    uid,
                                    "10010",
                                    isSubscribe,
                                    userId,
                                    avatar,
                                    name,
                                    addTime,
                                    modifyTime,
                                    0
                                )
                            )
                        }
                    }
                }
                // Rows still in state 3 are deleted before the reset below; in the other order
                // they would become 0 and survive. This cleanup is limited to uid's member rows.
                dbWrite.execSQL(
                    "delete from table_member_info where state=? and dtype=? and member_id=?;",
                    arrayOf<Any>(3, "10010", uid)
                )
                // Every membership of this uid still in a non-zero state is set to 0, so it drops
                // out of load's query.
                dbWrite.execSQL(
                    "update table_member_info set state=? where dtype=? and member_id=? and state!=?;",
                    arrayOf<Any>(
                        0, "10010", uid,
                        0
                    )
                )

                // Parent records get the same two-step cleanup: state 3 rows are deleted first,
                // then the remaining non-zero states are reset.
                dbWrite.execSQL(
                    "delete from table_parent_info where state=? and uid=? and dtype=?;",
                    arrayOf<Any>(
                        3, uid,
                        "10010"
                    )
                )
                dbWrite.execSQL(
                    "update table_parent_info set state=? where uid=? and dtype=? and state!=?;",
                    arrayOf<Any>(
                        0, uid, "10010",
                        0
                    )
                )
            } catch (e: JSONException) {
                // There is no transaction here, so rows written before a JSON error stay in the
                // database.
                WelderexLogApi.exception(getTag(), e)
            }

        }
    }
}
