/*
 * Loads the current user's clipboard history from the app database on the IO dispatcher and
 * publishes it grouped by day. The raw query runs while holding the DaoClipBoardImpl monitor, so
 * it is serialized with any other code that locks that same object. The rows are copied into
 * ClipBoardHistoryInfo objects and sorted newest first. They are then bucketed by start of day and
 * wrapped in ClipBoardHeaderInfo nodes whose subItems hold that day's entries. Observers of
 * historyLiveData get the node list, and historyList keeps the flat sorted copy from the latest
 * load.
 */
package cn.telleto.android.digitize.module.set.vm

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ClipBoardHeaderInfo
import cn.telleto.android.digitize.pojo.ClipBoardHistoryInfo
import cn.telleto.android.digitize.repo.database.impl.DaoClipBoardImpl
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebBrowserHistoryViewModel : BaseViewModel() {
    /**
     * Stays null until the first load finishes, then each load replaces it with a new sorted list.
     */
    var historyList: MutableList<ClipBoardHistoryInfo>? = null
    /**
     * Posts ClipBoardHeaderInfo nodes, one per day, or an empty list when the user has no matching
     * rows.
     */
    val historyLiveData = MutableLiveData<List<Any>>()

    fun loadHistoryData() {
        viewModelScope.launch(Dispatchers.IO) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val list = ArrayList<ClipBoardHistoryInfo>()
            synchronized(DaoClipBoardImpl) {
                var cursor: Cursor? = null
                try {
                    BaseApplication.getApplication()
                    val database = AppDBApi.getDatabase(false)
                    if (database != null) {
                        // state 3 rows are excluded from the history
                        cursor = database.rawQuery(
                            "select * from table_clipboard_info where uid=? and state!=? order by modify_time desc",
                            arrayOf(uid, "3")
                        )
                    }
                    // The cursor stays null when no database is returned, and this check is what
                    // makes the !! below hold.
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val info = ClipBoardHistoryInfo()
                            info.md5Key = cursor.getString(cursor.getColumnIndex("md5_key"))
                            info.title = cursor.getString(cursor.getColumnIndex("content"))
                            info.modify_time = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            list.add(info)
                            cursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoClipBoardImpl.getTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            // The SQL already orders by modify_time descending, and the comparator sorts the copy
            // into the same newest-first order.
            historyList = list.toMutableList()
            historyList?.sortWith(WebHistoryTimeComparator())
            historyList?.let {
                val nodes: MutableList<Any> = if (it.isEmpty()) {
                    mutableListOf()
                } else {
                    mutableListOf<Any>().apply {
                        // mutableMapOf keeps insertion order, and items arrive newest first, so
                        // headers come out newest day first.
                        val uniqueSet = mutableMapOf<Long, MutableList<ClipBoardHistoryInfo>>()
                        it.forEach { item ->
                            val curDayTime = LocalTimeUtil.startOfDay(item.modify_time * 1000)
                            uniqueSet.getOrPut(curDayTime) { mutableListOf() }.add(item)
                        }
                        uniqueSet.forEach { (key, value) ->
                            add(ClipBoardHeaderInfo(key).also { clipBoardHeader ->
                                clipBoardHeader.subItems = value
                            })
                        }
                    }
                }
                // postValue is used because this runs on a background dispatcher rather than the
                // main thread.
                historyLiveData.postValue(nodes)
            }
        }
    }

    class WebHistoryTimeComparator : Comparator<ClipBoardHistoryInfo> {
        override fun compare(lhs: ClipBoardHistoryInfo, rhs: ClipBoardHistoryInfo): Int {
            // A positive result when rhs is newer puts rhs first; for lhs 100 and rhs 200 it
            // returns 100.
            return (rhs.modify_time - lhs.modify_time).toInt()
        }
    }
}
