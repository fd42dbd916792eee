/*
 * Lists the logged-in user's bookmarks, newest first, with an empty label when there are none.
 * initData2 reads bookmark rows (absno and modify_time) from the table_bookmark_info database
 * table, then looks up each bookmarked page's full JSON in the ".mark" local dictionary and parses
 * it with Gson. Each parsed page gets the row's modify_time and goes into bookmarks, which is
 * handed to the adapter. initView sets up the RecyclerView and click routing; initView2 does
 * nothing.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.database.Cursor
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentNativeBookIndexBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.nativebook.adapter.NativeBookMarkAdapter
import cn.telleto.android.digitize.pojo.BookPageInsideData
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ComposeHelpers
import unnamed.ComposeNodeHelpers
import welderex.callback.ClickDispatcher2

class NativeBookMarkFragment :
    BaseVmDbFragment<BaseViewModel, FragmentNativeBookIndexBinding>() {


    override fun initView2() {
    }

    /**
     * Starts with an empty list; initData2 supplies the real items through setNewData.
     */
    private val adapter: NativeBookMarkAdapter by lazy {
        NativeBookMarkAdapter(
            R.layout.item_book_mark,
            arrayListOf<BookPageInsideData?>().filterNotNull().toMutableList()
        )
    }
    /**
     * Entries are nullable because Gson returns null when a page's JSON is missing from the
     * dictionary.
     */
    val bookmarks = mutableListOf<BookPageInsideData?>()

    override fun initData2() {
        // Cleared first so repeated loads don't stack up old entries.
        bookmarks.clear()
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val markList = ArrayList<BookPageInsideData>()
        // dbBookmarks starts as the same object as markList, so rows added to markList count in
        // the isNotEmpty check below; only a null cursor rebinds it to an empty list.
        var dbBookmarks: List<BookPageInsideData> = markList
        var cursor: Cursor? = null
        // Bookmarks of the current user, newest first
        try {
            val database = BaseApplication.instance.getDatabase(true)
            if (database != null) {
                // Only this user's rows are read, skipping those with state 3, sorted by
                // modify_time descending.
                val queryCursor: Cursor? = database.rawQuery(
                    "select * from table_bookmark_info where uid=? and state!=? order by modify_time desc",
                    arrayOf(uid, 3.toString())
                )
                cursor = queryCursor
                if (queryCursor == null) {
                    dbBookmarks = emptyList()
                } else if (WelderexAppDBApi.isCursorNotEmpty(queryCursor)) {
                    queryCursor.moveToFirst()
                    while (!queryCursor.isAfterLast) {
                        val mark = BookPageInsideData()
                        mark.absNo = queryCursor.getString(queryCursor.getColumnIndex("absno"))
                        mark.modify_time = queryCursor.getLong(queryCursor.getColumnIndex("modify_time"))
                        markList.add(mark)
                        queryCursor.moveToNext()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and the rows read so far are still used.
            WelderexLogApi.exception("DaoBookMarkImpl", e)
        } finally {
            // Runs on success and failure alike, so the cursor is closed in both cases.
            WelderexAppDBApi.closeCursor(cursor)
        }
        if (dbBookmarks.isNotEmpty()) {
            val gson = ComposeNodeHelpers.getGson()
            dbBookmarks.forEach { mark ->
                val key = getString(R.string.book_page_key, mark.absNo?.toIntOrNull())
                val json = ComposeHelpers.getLocalDict(".mark")?.searchByKey(key)
                val pageData = gson.fromJson(json, BookPageInsideData::class.java)
                // The database time wins over any time in the stored JSON, keeping the query's
                // newest-first order meaningful.
                pageData?.modify_time = mark.modify_time
                bookmarks.add(pageData)
            }
        }
        @Suppress("UNCHECKED_CAST")
        adapter.setNewData(bookmarks as MutableList<BookPageInsideData>)
        // The empty label is shown only when bookmarks ended up with no entries, null ones
        // included as entries.
        dataBinding.tvEmpty.visibility = (if (bookmarks.isNotEmpty()) View.GONE else View.VISIBLE)
    }

    override fun initView() {
        dataBinding.recycleView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        dataBinding.recycleView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL
            )
        )
        dataBinding.recycleView.adapter = adapter
        // 点击事件
        adapter.clickListener = ClickDispatcher2(this, 28)
    }
}
