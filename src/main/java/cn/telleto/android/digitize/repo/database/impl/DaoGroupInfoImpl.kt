/*
 * Converts between local group membership and parent records and a JSON map whose keys are told
 * apart by prefix. buildGroupInfo emits one gm_<groupId> entry for each non-zero-state member row
 * of the uid, plus a _ver entry from the stored sync version. saveGroupInfo reads the same key
 * shapes back, applies _ver, gm_ and parent_ entries, and then normalises states. Values use a
 * "modifyTime|flag" form, where an empty or "0" flag means removal. Both methods lock on the
 * companion object, so their calls never interleave.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException

class DaoGroupInfoImpl {
    companion object {
        private val tagLazy = lazy {
            "DaoGroupInfoImpl"
        }
        val tag: String
            get() = tagLazy.value

        @Synchronized
        fun buildGroupInfo(uid: String, serverTag: String): JSONObject {
            val json = JSONObject()
            try {
                BaseApplication.getApplication2()
                val database = AppDBApi.getDatabase(false)
                // Rows with state 0 are excluded, and dtype is fixed to "10010" for every query in
                // this class.
                var cursor = database?.rawQuery(
                    "select group_id,state,modify_time from table_member_info where dtype=? and member_id=? and state!=?;",
                    arrayOf("10010", uid, "0")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val groupId = cursor.getInt(cursor.getColumnIndex("group_id"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        // State 3 is encoded as a removal marker. For example, group 42 with state
                        // 3 and modify_time 1700 gives gm_42 = "1700|", while any other non-zero
                        // state gives "1700|1".
                        json.put(
                            "gm_$groupId", if (state == 3) "$modifyTime|" else "$modifyTime|1"
                        )
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                val syncVersion = DaoSyncDataVersionImpl.getSyncVersion(
                    serverTag, uid
                )
                // A stored version that already contains "|" is sent as it is; otherwise the
                // current timestamp is put in front, e.g. "v9" becomes "<ts>|v9".
                var version: String? = syncVersion.version
                if (version.toString().contains("|")) {
                    json.put("_ver", version)
                } else {
                    json.put("_ver", "${WelderexAppEnvApi.ts}|$version")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return json
        }

        @Synchronized
        fun saveGroupInfo(uid: String, serverTag: String, json: JSONObject) {
            try {
                BaseApplication.getApplication2()
                val database = AppDBApi.getDatabase(true)
                // Every write below goes through this database handle; when getDatabase yields
                // null, nothing is applied.
                database?.run {
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = json.getString(key)
                        // Entries with an empty key or an empty value are ignored.
                        if (key.isEmpty() || value == null || value.isEmpty()) {
                            continue
                        }
                        when {
                            key == "_ver" -> {
                                // Only the part after the last "|" is kept as the version, e.g.
                                // "1700|v9" stores "v9". It is stamped with the current time for
                                // this serverTag and uid, and replace into overwrites any
                                // conflicting row.
                                val name = value.substring(value.lastIndexOf("|") + 1)
                                val version = SyncVersion().apply {
                                    setVersion(name)
                                    setServerTag(serverTag)
                                    setModify_date(WelderexAppEnvApi.ts)
                                    setUid(uid)
                                }
                                execSQL(
                                    "replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                    arrayOf(
                                        version.serverTag, version.version, version.uid, version.getModify_date()
                                    )
                                )
                            }

                            key.startsWith("ga_") -> {

                            }

                            key.startsWith("gm_") -> {
                                // The group id is the second underscore-separated piece of the
                                // key, e.g. gm_42 gives "42".
                                val split = key.split("_".toRegex()).toTypedArray()
                                if (split.size < 2) {
                                    continue
                                }
                                val groupId = split[1]
                                // The value must contain "|" with a Long before it. A missing
                                // separator or a bad number throws an exception that the
                                // JSONException handler at the end does not catch, so it leaves
                                // the method.
                                val modifyTime = value.substring(0, value.indexOf("|")).toLong()
                                // A value ending in "|" or "|0" removes the uid from the group.
                                // For example, "1700|" and "1700|0" both take this branch, while
                                // "1700|1" is stored as a membership.
                                if (value.endsWith("|") || value.endsWith("|0")) {
                                    WelderexLogApi.error(tag, "删除班级: $groupId")
                                    execSQL(
                                        "delete from table_member_info where dtype=? and group_id=? and member_id=?;",
                                        arrayOf("10010", groupId, uid)
                                    )
                                    // The sync version record keyed by getGroupTag for this group
                                    // and uid is removed as well.
                                    DaoSyncDataVersionImpl.deleteSyncVersion(
                                        DaoSyncDataVersionImpl.getGroupTag(groupId, uid), uid
                                    )
                                    // Homework rows tied to the removed group are detached rather
                                    // than dropped. Each one that has a task_id and a task_from is
                                    // rewritten with an empty group_id, task_from "1" and state 2.
                                    var cursor1: Cursor?
                                    cursor1 = rawQuery(
                                        "select * from table_dictation_home_work_info where uid=? and dtype=? and group_id=?;",
                                        arrayOf(uid, "10010", groupId)
                                    )

                                    try {
                                    if (WelderexAppDBApi.isCursorNotEmpty(cursor1)) {
                                        cursor1!!.moveToFirst()
                                        val ts = WelderexAppEnvApi.ts
                                        while (!cursor1.isAfterLast) {
                                            val task_id = cursor1.getString(cursor1.getColumnIndex("task_id"))
                                            val task_from = cursor1.getString(cursor1.getColumnIndex("task_from"))
                                            val hide = cursor1.getString(cursor1.getColumnIndex("hide"))
                                            if (!TextUtils.isEmpty(task_id) && !TextUtils.isEmpty(
                                                    task_from
                                                )
                                            ) {
                                                // The delete runs before the replace, so the
                                                // group-bound row does not remain beside the
                                                // detached copy.
                                                execSQL(
                                                    "DELETE FROM table_dictation_home_work_info WHERE uid=? and dtype=? AND task_from=? and group_id=?;",
                                                    arrayOf(uid, "10010", task_from!!, groupId)
                                                )
                                                execSQL(
                                                    "replace into table_dictation_home_work_info(uid,dtype,task_id,group_id,task_from,hide,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                                    arrayOf(
                                                        uid, "10010", task_id!!, "",
                                                        "1", hide, 2, ts
                                                    )
                                                )
                                            }
                                            cursor1!!.moveToNext()
                                        }
                                    }
                                    } finally {
                                        // The cursor is closed even if a write inside the loop
                                        // throws.
                                        WelderexAppDBApi.closeCursor(cursor1)
                                    }
                                    // Task info rows of the group are likewise given task_from "1"
                                    // once the homework rows are handled.
                                    execSQL(
                                        "update table_dictation_task_info set task_from=? where uid=? and dtype=? and group_id=?;",
                                        arrayOf("1", uid, "10010", groupId)
                                    )
                                } else {
                                    // A kept membership is stored with state 0, the value the
                                    // clean-up below resets to, so it survives the state 3 delete.
                                    execSQL(
                                        "replace into table_member_info (dtype,group_id,member_id,modify_time,state) VALUES(?,?,?,?,?)",
                                        arrayOf(
                                            "10010", groupId, uid, modifyTime, 0
                                        )
                                    )
                                }
                            }

                            key.startsWith("parent_") -> {
                                // Parent values have the form
                                // "modifyTime|is_subscribe_add_time_name_icon". For example, key
                                // parent_88 with "1700|1_1650_Ann_xyz" gives user_id 88,
                                // is_subscribe 1, add_time 1650, name Ann and icon xyz.
                                val modifyTime = value.substring(0, value.indexOf("|")).toLong()
                                val substring = value.substring(value.indexOf("|") + 1)
                                val split = substring.split("_".toRegex()).toTypedArray()
                                // At least four underscore-separated pieces are required, and
                                // shorter values are skipped without a write.
                                if (key.startsWith("parent_") && split.size >= 4) {
                                    val user_id = key.replace("parent_", "")
                                    val is_subscribe = split[0]
                                    val add_time = split[1]
                                    // The name runs from the first "_" at index 2 or later up to
                                    // the last "_", so a name with underscores stays whole, e.g.
                                    // "1_1650_Ann_B_xyz" gives "Ann_B". This holds when
                                    // is_subscribe is one character, since its own separator then
                                    // sits at index 1.
                                    val name1 =
                                        substring.substring(substring.indexOf("_", 2) + 1, substring.lastIndexOf("_"))
                                    var iconUrl: String? =
                                        substring.substring(substring.lastIndexOf("_") + 1)
                                    WelderexLogApi.error(tag, "parent_name: $name1")
                                    WelderexLogApi.error(tag, "iconUrl: $iconUrl")
                                    // A non-empty icon is Base64-decoded through StringTool; if
                                    // that throws UnsupportedEncodingException, the head column is
                                    // written as null.
                                    if (!TextUtils.isEmpty(iconUrl)) {
                                        iconUrl = try {
                                            StringTool.decodeBase64(iconUrl!!)
                                        } catch (ex: UnsupportedEncodingException) {
                                            null
                                        }
                                    }
                                    // Parent rows are written with state 0, so they survive the
                                    // parent clean-up below.
                                    execSQL(
                                        "replace into table_parent_info (uid,dtype,is_subscribe,user_id,head,name,add_time,modify_time,state) VALUES(?,?,?,?,?,?,?,?,?)",
                                        arrayOf(
                                            uid, "10010", is_subscribe,
                                            user_id, iconUrl, name1, add_time, modifyTime, 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Clean-up runs after all keys are applied, on this uid's member rows: state 3
                    // rows are deleted and the rest reset to 0.
                    execSQL("delete from table_member_info where state=? and dtype=? and member_id=?;", arrayOf(3, "10010", uid))
                    execSQL(
                        "update table_member_info set state=? where dtype=? and member_id=? and state!=?;",
                        arrayOf(0, "10010", uid, 0)
                    )
                    // Parent rows follow the same rule: state 3 rows are deleted and the rest are
                    // reset to 0.
                    execSQL(
                        "delete from table_parent_info where state=? and uid=? and dtype=?;",
                        arrayOf(3, uid, "10010")
                    )
                    execSQL(
                        "update table_parent_info set state=? where uid=? and dtype=? and state!=?;",
                        arrayOf(0, uid, "10010", 0)
                    )
                }
            } catch (e: JSONException) {
                // Only JSONException is caught here; any other exception propagates to the caller.
                WelderexLogApi.exception(tag, e)
            }
        }
    }
}
