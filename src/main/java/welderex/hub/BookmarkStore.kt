package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.api.DBBookmarkApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * Bookmarks of the paper book, one row per page (absno) and user in table_bookmark_info.
 */
object BookmarkStore {

    fun isBookmarked(absno: Int): Boolean = DBBookmarkApi.isBookmarked(absno)

    /**
     * Marks the page's bookmark deleted (state 3), so the next sync removes it on the server and
     * then locally.
     */
    fun removeBookmark(absno: Int) {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(SyncStore.LOCK) {
            try {
                BaseApplication.getInstance().getDatabase(true)?.execSQL(
                    "update table_bookmark_info set state=?,modify_time=? where uid=? and absno=?;",
                    arrayOf<Any?>(3, WelderexAppEnvApi.getTs(), uid, absno.toString())
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(SyncStore.TAG, e)
            }
        }
    }
}
