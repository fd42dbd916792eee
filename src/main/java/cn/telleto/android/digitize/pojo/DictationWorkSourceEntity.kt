/*
 * Describes where a dictation assignment came from, built from a parent record, from a class
 * group, or empty with the no-source code. The group path joins grade and class into the group
 * name and looks up the master's name and avatar in the local user table, falling back to empty
 * strings. Only the no-argument constructor assigns sourceType.
 */
package cn.telleto.android.digitize.pojo

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoGroupInfoImpl
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DictationWorkSourceEntity {
    /**
     * 作业来源
     */
    var sourceType = 0

    /**
     * 老师/组ID
     */
    private var masterId: String? = null

    /**
     * 老师/组名称
     */
    var masterName: String? = null

    /**
     * 老师头像
     */
    var masterHead: String? = null

    /**
     * 班级
     */
    var groupName: String? = null

    /**
     * 修改日期
     */
    var modifyTime: String? = null

    //对应老师部分
    var groupInfo: GroupInfo? = null

    //对应家长部分
    var parentInfo: ParentInfo? = null

    /**
     * Takes user_id, name and head straight from the parent record; add_time is multiplied by 1000
     * before being formatted as yyyy/MM/dd.
     */
    constructor(parentInfo: ParentInfo) {
        this.parentInfo = parentInfo
        this.masterId = parentInfo.user_id
        this.groupName = parentInfo.name
        this.masterHead = parentInfo.head
        this.modifyTime = LocalTimeUtil.formatTime(parentInfo.add_time * 1000, "yyyy/MM/dd")
    }

    constructor(groupInfo: GroupInfo) {
        this.groupInfo = groupInfo
        this.masterId = groupInfo.group_id

        val grade = groupInfo.grade
        // A null or empty grade or classes each becomes "", so grade "G3" with classes null yields
        // "G3", and both missing yields "".
        val gradeStr = if (grade == null || grade.isEmpty()) "" else grade
        val classes = groupInfo.classes
        this.groupName = gradeStr + (if (classes == null || classes.isEmpty()) "" else classes)
        val master_id = groupInfo.master_id
        var info: UInfo? = null
        if (master_id != null && master_id.isNotEmpty()) {
            // Look up the master's name and avatar in the local user table
            synchronized(DaoGroupInfoImpl.Companion) {
                if (!TextUtils.isEmpty(master_id)) {
                    var cursor: Cursor? = null
                    try {
                        BaseApplication.getInstance()
                        val database: SQLiteDatabase? = AppDBApi.getDatabase(false)
                        // Binds master_id as a query argument; a null database leaves cursor null
                        // and info unset.
                        cursor = database?.rawQuery("select * from table_user_desc where user_id=?;", arrayOf(master_id))
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            // Only the first matching row is read.
                            cursor!!.moveToFirst()
                            val userInfo = UInfo()
                            userInfo.user_id = master_id
                            userInfo.head = cursor.getString(cursor.getColumnIndex("head"))
                            userInfo.name = cursor.getString(cursor.getColumnIndex("name"))
                            info = userInfo
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoGroupInfoImpl.tag, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
            }
        }
        // With no matching user row, masterName and masterHead fall back to "" rather than null.
        this.masterName = if (info == null) "" else info.name
        this.masterHead = if (info == null) "" else info.head
        this.modifyTime = LocalTimeUtil.formatTime(groupInfo.modify_time * 1000, "yyyy/MM/dd")
    }

    constructor() {
        sourceType = WORK_SOURCE_ADD
    }

    //作业来源
    companion object {
        //无来源
        const val WORK_SOURCE_ADD = 9011

        //老师
        const val WORK_SOURCE_TEACHER = 9009

        //家长
        const val WORK_SOURCE_PARENT = 9010
    }
}
