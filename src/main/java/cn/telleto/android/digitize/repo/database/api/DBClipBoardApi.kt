/*
 * Stores clipboard text in table_clipboard_info for the current user, with the hex digest of the
 * text as md5_key, state 2 and the current timestamp. The write is done while holding the
 * DaoClipBoardImpl lock, and failures are logged under that class's tag rather than thrown.
 */
package cn.telleto.android.digitize.repo.database.api

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoClipBoardImpl
import cn.telleto.android.digitize.repo.tool.StringTool

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

class DBClipBoardApi {
    companion object {
        fun saveClipboard(content: String) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(DaoClipBoardImpl) {
                try {
                    // The same text always gives the same digest value, so repeated copies produce
                    // the same key.
                    val digest = StringTool.digestToHex(content)
                    BaseApplication.getApplication()
                    // A null database skips the write silently.
                    val db = AppDBApi.getDatabase(true)
                    if (db != null) {
                        db.execSQL("replace into table_clipboard_info(md5_key,uid,content,modify_time,state) values (?,?,?,?,?);", arrayOf(digest, uid, content, WelderexAppEnvApi.getTs(), 2))
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(DaoClipBoardImpl.getTag(), ex)
                }
            }
        }
    }
}
