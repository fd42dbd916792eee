/*
 * Shows a book's table of contents as a list and keeps one entry highlighted as the current page.
 * initData2 reads a JSON list of page entries on the IO dispatcher through the activity-scoped
 * NativeBookViewModel, parses it with Gson and appends it to pages. The adapter holds that same
 * list, so flag changes in pages appear after the matching notify call. selectPage moves the
 * highlight and, unless the call came from a click, tells the activity's book fragment to turn to
 * the entry's page. initView must set the RecyclerView's manager and adapter for anything to be
 * shown.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.nativebook.adapter.NativeBookDirectoryAdapter
import cn.telleto.android.digitize.module.nativebook.vm.NativeBookViewModel
import cn.telleto.android.digitize.pojo.BookPageInsideData
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ComposeNodeHelpers
import welderex.callback.ClickDispatcher2

class NativeBookDirectoryFragment : BaseFragment() {

    /**
     * Built on first use with requireContext(), so it must not be touched before the fragment is
     * attached.
     */
    private val adapter by lazy {
        NativeBookDirectoryAdapter(requireContext())
    }

    /**
     * This list instance is passed to the adapter as its items, so isCheck changes and addAll on
     * it are what the adapter draws.
     */
    val pages = mutableListOf<BookPageInsideData>()
    internal val recycleView by lazy { view?.findViewById<RecyclerView>(R.id.recycleView) }

    private val viewModel: NativeBookViewModel by activityViewModels()

    /**
     * Index of the highlighted entry; selectPage clears this entry's isCheck before setting the
     * new one.
     */
    var currentPosition = 0

    /**
     * Highlights the entry at [index]; unless [fromClick] is set, the book is also moved to that page.
     */
    fun selectPage(index: Int, fromClick: Boolean) {
        // An index outside pages is ignored, with no jump and no highlight change.
        if (index < pages.size && index >= 0) {
            pages[index].absNo?.let {
                if (it.isNotEmpty() && !fromClick) {
                    val bookActivity = activity as NativeBookActivity
                    // absNo is a 1-based page number and jumpToPage takes 0-based, so absNo "12"
                    // jumps to 11; a non-numeric absNo makes toInt throw.
                    val pageNo = it.toInt()
                    bookActivity.bookFragment?.jumpToPage(pageNo - 1)
                }
            }
            // Picking the already highlighted entry skips the item updates and the scroll.
            if (index != currentPosition) {
                pages[currentPosition].isCheck = false
                pages[index].isCheck = true
                adapter.notifyItemChanged(currentPosition)
                adapter.notifyItemChanged(index)
                recycleView?.scrollToPosition(index)
                currentPosition = index
            }
        }
    }

    override fun initData2() {
        // The loaded list starts with entry 0 as current, matching the isCheck set below.
        currentPosition = 0
        launch {
            // The lookup runs off the main thread; the key is R.string.book_page_key formatted
            // with 0.
            val json = withContext(Dispatchers.IO) {
                viewModel.getDictString(
                    getString(R.string.book_page_key, 0),
                    ".mark"
                )
            }
            if (!json.isNullOrEmpty()) {
                val gson = ComposeNodeHelpers.getGson()
                try {
                    val data = gson.fromJson<List<BookPageInsideData>>(
                        json,
                        object : TypeToken<List<BookPageInsideData>>() {}.type
                    )
                    if (data != null && data.isNotEmpty()) {
                        // Entries are appended to what pages already holds, not put in its place.
                        pages.addAll(data)
                        adapter.items = pages
                        adapter.notifyDataSetChanged()
                        // The first entry is highlighted here, without moving the book;
                        // selectPage(0) would change nothing, as 0 is already current.
                        pages[currentPosition].isCheck = true
                        adapter.notifyItemChanged(currentPosition)
                    }
                } catch (ex: IllegalStateException) {
                    // The exception is logged and the directory keeps whatever pages held before.
                    WelderexLogApi.exception(logTag, ex)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_native_book_index
    }

    override fun initView() {
        adapter.items = pages
        adapter.notifyDataSetChanged()
        recycleView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recycleView?.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL
            )
        )
        recycleView?.adapter = adapter
        // 点击事件
        adapter.clickListener = ClickDispatcher2(this, 26)
    }
}
