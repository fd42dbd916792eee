/*
 * Runs a fixed sequence of per-table Dao calls keyed by the current login uid, then deletes the
 * table_user_tag rows whose uid column equals 0. All of this happens under a lock on DaoUserImpl,
 * and only when a uid is present. The Dao calls run in the listed order on the calling thread. An
 * exception from the final delete is logged under DaoUserTagImpl's tag, but the earlier Dao calls
 * have no local catch here.
 */
package cn.telleto.android.digitize.repo.database.api

import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.database.impl.DaoCommonStudyImpl
import cn.telleto.android.digitize.repo.database.impl.DaoFamiliarImpl
import cn.telleto.android.digitize.repo.database.impl.DaoLessonImpl
import cn.telleto.android.digitize.repo.database.impl.DaoRobotChatInfoImpl
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.database.impl.DaoStudyBookImpl
import cn.telleto.android.digitize.repo.database.impl.DaoUserImpl
import cn.telleto.android.digitize.repo.database.impl.DaoUserTagImpl
import cn.telleto.android.digitize.repo.database.impl.DaoWebImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

class DBUserApi{
    companion object {
        fun clearUserData(){
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The lock is the DaoUserImpl object itself. It excludes other code synchronizing on
            // that same object, but not code that locks other Dao objects such as DaoUserTagImpl.
            synchronized(DaoUserImpl){
                // An empty or null uid skips the whole sequence, including the final delete.
                if (!TextUtils.isEmpty(uid)) {
                    DaoCollectionImpl.migrateCollectionCategories(uid)
                    //通过用户的登录uid迁移数据
                    DaoCollectionImpl.migrateWordRecords(uid)
                    DaoFamiliarImpl.syncFamiliar(uid)
                    DaoRobotChatInfoImpl.resetRobotChatInfo(uid)
                    DaoStudyBookImpl.rebuildProductRecords(uid)
                    DaoSearchHistoryImpl.clearSearchHistory(uid)
                    DaoCommonStudyImpl.migrateLearningInfo(uid)
                    DaoWebImpl.migrateGuestStorage(uid)
                    DaoLessonImpl.transferGuestGameItems(uid)
                    DaoLessonImpl.transferGuestWrongSetItems(uid)
                    try {
                        BaseApplication.getInstance()
                        val db = AppDBApi.getDatabase(true)
                        // The bound argument is the constant 0, so only rows stored with uid 0 are
                        // removed. A null database skips the statement.
                        db?.execSQL(
                            "DELETE FROM table_user_tag WHERE uid=?;",
                            arrayOf(0)
                        )
                    } catch (e: Exception) {
                        WelderexLogApi.exception(
                            DaoUserTagImpl.tag,
                            e
                        )
                    }
                }
            }
        }
    }
}
