/*
 * Shows two lists for the dictionary search: the user's search history, read from the database
 * five entries per page, and hot words supplied by the activity-scoped view model. initView
 * creates both adapters with their header, footer and empty views, so onResume, initData2 and
 * clearQueryHistoryAndRefresh depend on it having run first. Each history load appends one page,
 * then probes the following page to decide whether the footer is shown. The shared page counter,
 * currentDataPage, is advanced only by that probe. Clicks and scrolling are handed to listener
 * objects that receive this fragment and a numeric index.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.HistoryWordAdapter
import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.SearchHistoryClickListener
import welderex.callback.SearchHistoryItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 词条搜索：搜索历史界面实现
 *
 * 1.历史搜索
 *
 * 2.热门搜索（热词）
 *
 */
@StabilityInferred(parameters = 0)
class SearchHistoryFragment : BaseFragment() {

    // 搜索首页的Viewmodel
    internal val viewModel by activityViewModels<WordSearchViewModel>()

    // 历史搜索列表
    private val historyRecycleView: RecyclerView
        get() = requireView().findViewById(R.id.history_recycleView)
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var historyWordAdapter: HistoryWordAdapter

    // 历史搜索的底部布局
    private var moreView: View? = null

    // 当前数据页码
    internal var currentDataPage: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_word_search_history
    }

    /**
     * 初始化界面控件
     */
    override fun initView() {

        // Nested scrolling is turned off so this list moves with the enclosing NestedScrollView
        // instead of scrolling by itself.
        historyRecycleView.isNestedScrollingEnabled = false

        // 查询历史搜索RecycleView
        historyRecycleView.layoutManager = LinearLayoutManager(context)

        // 创建词语搜索相关的View的Adapter
        historyWordAdapter = HistoryWordAdapter(
            R.layout.layout_history_word_item,
            mutableListOf()
        ).also {
            it.viewModel = viewModel
        }
        historyRecycleView.adapter = historyWordAdapter


        // 历史搜索HeaderView
        val headerView: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_search_list_header, historyRecycleView, false)
        headerView.findViewById<TextView>(R.id.tv_header)
            .text = getString(R.string.module_title_word_history)
        headerView.findViewById<ImageView>(R.id.iv_action).apply {
            setImageResource(R.drawable.ic_delete)
            visibility = View.VISIBLE
            // The same listener class is reused with index 0 for this delete icon and index 1 for
            // the footer.
            setOnClickListener(SearchHistoryClickListener(this@SearchHistoryFragment, 0))
        }
        historyWordAdapter.setHeaderView(headerView)


        // 历史搜索FooterView
        moreView = LayoutInflater.from(context)
            .inflate(R.layout.layout_search_history_bottom, historyRecycleView, false)
        moreView!!.setOnClickListener(SearchHistoryClickListener(this@SearchHistoryFragment, 1))
        historyWordAdapter.setFooterView(moreView!!)

        // 历史搜索Empty View
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.layout_list_empty, historyRecycleView, false)
        emptyView.findViewById<ImageView>(R.id.iv_empty)
            .setImageResource(R.drawable.ic_history_search)
        emptyView.findViewById<TextView>(R.id.tv_empty)
            .setText(R.string.no_history)
        // setPadding takes pixels, so this top gap of 50 does not scale with screen density.
        emptyView.findViewById<TextView>(R.id.tv_empty).setPadding(0, 50, 0, 0)
        emptyView.setBackgroundColor(getColor(R.color.base_white))
        historyWordAdapter.setEmptyView(emptyView)

        historyWordAdapter.setOnItemClickListener(
            SearchHistoryItemClickListener(this@SearchHistoryFragment, 0)
        )

        // 热门搜索
        requireView().findViewById<RecyclerView>(R.id.hotword_recycleView).isNestedScrollingEnabled =
            false
        // hotWordAdapter
        requireView().findViewById<RecyclerView>(R.id.hotword_recycleView).layoutManager =
            LinearLayoutManager(context)
        // Fills the lateinit property declared further down the class, which initData2 uses later.
        hotWordAdapter = HotWordAdapter(arrayListOf(), viewModel)
        requireView().findViewById<RecyclerView>(R.id.hotword_recycleView).adapter = hotWordAdapter

        // 热门搜索HeaderView
        val hotWordheaderView: View = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_search_list_header,
                requireView().findViewById<RecyclerView>(R.id.hotword_recycleView),
                false
            )
        hotWordheaderView.findViewById<TextView>(R.id.tv_header)
            .text = getString(R.string.module_title_hot_word)
        hotWordheaderView.findViewById<ImageView>(R.id.iv_action).run {
            visibility = View.GONE
        }
        hotWordAdapter.setHeaderView(hotWordheaderView)

        // 热搜项目点击事件
        hotWordAdapter.setOnItemClickListener(
            SearchHistoryItemClickListener(
                this@SearchHistoryFragment,
                1
            )
        )

        // Scroll events go to the item-click listener class with a third index, 2.
        requireView().findViewById<NestedScrollView>(R.id.nested_scrollview)
            .setOnScrollChangeListener(SearchHistoryItemClickListener(this@SearchHistoryFragment, 2))

    }

    override fun onDestroyView() {
        // Logs at error level, even though this is a normal lifecycle event.
        WelderexLogApi.error(TAG, "onDestroyView()")
        super.onDestroyView()
    }

    /**
     * 进入界面，重新查询：[历史数据]看是否需要隐藏 [查看更多]按钮
     */
    override fun onResume() {
        super.onResume()
        // 加载词条搜索历史
        launch {
            // Because addData appends, the page counter and the list are reset first; otherwise
            // every resume would add the first page again after the rows already shown.
            currentDataPage = 0
            historyWordAdapter.setNewData(null)
            loadWordHistoryData()
        }
    }


    /**
     * 加载词条的搜索历史
     */
    fun loadWordHistoryData() {

        // The function is not suspending, so it starts its own coroutine and returns at once.
        launch {
            WelderexLogApi.info(TAG, "loadWordHistoryData  currentDataPage = $currentDataPage")

            // 先查询词条的搜索历史（每页5条）
            val wordInfoList = async(Dispatchers.IO) {
                // The offset is page × 5 with a limit of 5, so page 2 reads rows 10–14.
                DBHistoryWordApi.queryHistoryWords(currentDataPage * 5, 5, "5016")
            }.await()

            // Null rows are dropped before the page is appended to the rows already shown.
            historyWordAdapter.addData(wordInfoList.filterNotNull().toMutableList())

            // This call advances currentDataPage, so the next loadWordHistoryData call reads the
            // following page.
            setMoreViewShow()
        }
    }

    /**
     * 查询下一页是否有数据，决定是否显示 [查看更多]
     */
    private fun setMoreViewShow() {
        launch {
            WelderexLogApi.info(TAG, "setMoreViewShow  currentDataPage = $currentDataPage")

            val moreWordInfoList = async(Dispatchers.IO) {
                // The counter is incremented before it is multiplied. After page 0 loads, it
                // becomes 1 and the probe reads offset 5, which is the same page the next load
                // will fetch.
                DBHistoryWordApi.queryHistoryWords(++currentDataPage * 5, 5, "10035")
            }.await()

            moreView?.let {
                // 查看，后续是否有数据
                it.visibility =
                    if (!moreWordInfoList.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    /**
     * Assigned in initView.
     */
    lateinit var hotWordAdapter: HotWordAdapter

    /**
     * 加载数据
     */
    override fun initData2() {

        // 加载热点词汇
        launch(Dispatchers.Main) {
            // Hot words are loaded twice, first with false and then with true. setList replaces
            // the list each time, so the second result is what stays displayed.
            val hotWordData = async(Dispatchers.IO) {
                viewModel.loadHotWords(false)
            }.await()
            hotWordAdapter.setList(hotWordData)
            val result2 = async(Dispatchers.IO) {
                viewModel.loadHotWords(true)
            }.await()
            hotWordAdapter.setList(result2)
        }
    }

    /**
     * 删除所有的数据并刷新列表显示
     */
    suspend fun clearQueryHistoryAndRefresh(dialog: DialogInterface?) {
        // A null dialog is allowed; it is dismissed before the deletion starts.
        dialog?.dismiss()

        // 删除所有的数据
        withContext(Dispatchers.IO) {
            // The deletion runs on the IO dispatcher, and the code below waits for it to finish
            // before touching the UI.
            DBHistoryWordApi.deleteUserHistory()
        }

        // 更新UI
        currentDataPage = 0
        // The history is reloaded from page 0, the same way onResume does it, so the empty view
        // appears once nothing is left.
        historyWordAdapter.setNewData(null)
        loadWordHistoryData()
    }

    companion object
}
