/*
 * Deletes the current login user's rows from table_user_tag for one type, either for a single tag
 * or for every tag of that type. The work holds the DaoUserTagImpl lock, and any failure is logged
 * rather than rethrown.
 */
package cn.telleto.android.digitize.repo.database.api

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoUserTagImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

class DBUserTagApi {
    companion object {
        fun deleteUserTag(type: Int, tag: Int) = synchronized(DaoUserTagImpl) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            try {
                BaseApplication.getInstance()
                val db = AppDBApi.getDatabase(true)
                // -1 acts as a wildcard: deleteUserTag(3, 7) removes only the uid's rows with type
                // 3 and tag 7, while deleteUserTag(3, -1) removes all of the uid's type-3 rows.
                if (tag != -1) {
                    db?.execSQL(
                        "DELETE FROM table_user_tag WHERE uid=? and type=? and tag=?;",
                        arrayOf(
                            uid,
                            type,
                            tag
                        )
                    )
                } else {
                    db?.execSQL(
                        "DELETE FROM table_user_tag WHERE uid=? and type=?;",
                        arrayOf(
                            uid,
                            type
                        )
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    DaoUserTagImpl.tag,
                    e
                )
            }
        }
    }

}
