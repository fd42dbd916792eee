/*
 * Reads the logged-in user's tags of type 0 from table_user_tag and posts them to the view model's
 * tagsLive. The query and the cursor walk happen inside a lock on AccountMarkChecker. Each row
 * becomes a UserTagInfo holding its tag and content columns.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.ArrayList

class LoadUserTagsContinuation(private val viewModel: WordIndexViewModel) {
    suspend fun run() {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val userTags = ArrayList<UserTagInfo<IndexTagInfo>>()
        AccountMarkChecker.run {
            synchronized(this) {
                var cursor: Cursor? = null
                try {
                    // A null database leaves cursor null, so the empty check skips the loop and an
                    // empty list is posted.
                    BaseApplication.getInstance().openDatabase(true)?.let {
                        cursor = it.rawQuery(
                            "select * from table_user_tag where uid=? and type=?",
                            arrayOf(uid, 0.toString())
                        )
                    }
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor?.run {
                            moveToFirst()
                            while (!isAfterLast) {
                                val tagInfo = UserTagInfo<IndexTagInfo>()
                                tagInfo.tag = getString(getColumnIndex("tag"))
                                tagInfo.content = getString(getColumnIndex("content"))
                                userTags.add(tagInfo)
                                moveToNext()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception stops the walk; rows read before it stay in userTags and are
                    // still posted.
                    WelderexLogApi.exception(AccountMarkChecker.getTag(), e)
                } finally {
                    // The cursor is closed on every path, including a failed query.
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
        }
        viewModel.tagsLive.postValue(userTags)
    }
}
