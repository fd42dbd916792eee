/*
 * Shows an English search history list from the local database together with a list of hot words
 * read from a bundled JSON asset. initView builds both adapters, the empty-state view and the
 * click and scroll listeners. initData2 then loads the history on an IO dispatcher and observes
 * shared LiveData. historyAdapter is only created in initView, so the safe calls on it do nothing
 * until then.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.SearchHistoryFragmentBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter
import cn.telleto.android.digitize.module.dict.adapter.SearchHistoryEnglishWordAdapter
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import cn.telleto.android.digitize.repo.io.FileStorageApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import com.google.gson.reflect.TypeToken

import welderex.callback.MultiActionClickListener
import welderex.callback.SearchEnglishHistoryListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SearchEnglishHistoryFragment :
    BaseVmDbFragment<WordSearchViewModel,SearchHistoryFragmentBinding>() {

    /**
     * 键盘弹出监听器
     */
    var keyBoardVisibleListener: WordSearchActivity.OnKeyBoardVisibleListener? = null

    private val historyRecycleView:RecyclerView by lazy{dataBinding.historyRecycleView}

    /**
     * Built on first access: viewModel.gson parses json/freeword.json into strings, and each
     * string becomes a HotWordInfo whose uwid is that word. The cast to ArrayList holds because
     * Kotlin's mutableListOf returns an ArrayList on the JVM.
     */
    internal val hotWordAdapter :HotWordAdapter by lazy{
        HotWordAdapter(mutableListOf<HotWordInfo>().apply {
            addAll(mutableListOf<String>().apply {
                addAll(viewModel.gson.fromJson<ArrayList<String>>(FileStorageApi.readAssetText(
                    BaseApplication.getApplication(), "json/freeword.json"
                ), object :TypeToken<ArrayList<String>>() {}.type))
            }.map{
                HotWordInfo().apply { this.uwid = it }
            })
        } as ArrayList<HotWordInfo>, viewModel)
    }

    /**
     * 历史RecyclerView适配器
     */
    var historyAdapter: SearchHistoryEnglishWordAdapter? = null

    private val llSearchHistory: LinearLayout by lazy {
        dataBinding.includeSearchHead.llSearchHistory
    }

    /**
     * 查看全部点击
     */
    private val lookAllSearchHistory: TextView by lazy {
        dataBinding.includeSearchHead.lookAllSearchHistory
    }

    private val nestedScrollView: NestedScrollView by lazy{dataBinding.nestedScrollview}


    override fun initView2() {}

    override fun initData2() {
        loadWordHistoryData()
        // The observer is tied to viewLifecycleOwner, so updates stop once the fragment's view is
        // destroyed. If sharedViewModel is null, nothing is observed.
        sharedViewModel?.liveDataG?.observe(viewLifecycleOwner, MultiCaseObserver(this, 0))
    }

    /**
     * 获取历史录入的列表
     */
    fun loadWordHistoryData() {
        // The database query runs on Dispatchers.IO. await suspends until it returns, and only
        // then is the result handed to the adapter back in the launching context. The type string
        // "10035" is the same gtype that item clicks attach when opening a word, so history lookup
        // and detail opening use one category.
        launch {
            val pageData: MutableList<String>? =
                async(Dispatchers.IO) {
                    DBHistoryWordApi.queryHistoryWords(0, 200, "10035")
                }.await()

            //更新适配器列表
            historyAdapter?.setNewData(pageData)
        }
    }

    override fun initView() {
        dataBinding.also{
            // Assigning the layout's adapter variable is what first triggers the lazy asset parse
            // for hot words.
            it.adapter = hotWordAdapter
            val linearLayoutManager =
                LinearLayoutManager(context)
            historyRecycleView.layoutManager = linearLayoutManager
            historyAdapter = SearchHistoryEnglishWordAdapter(viewModel)
            historyRecycleView.adapter = historyAdapter
            llSearchHistory.visibility = View.VISIBLE
        }
        lookAllSearchHistory.setOnClickListener(MultiActionClickListener(
            this, 0b00010001
        ))
        // Inflated against historyRecycleView with attachToRoot false, so layout params resolve
        // without adding the view. The adapter then shows this view whenever its data list is
        // empty.
        LayoutInflater.from(context).inflate(R.layout.layout_list_empty, historyRecycleView, false).also {
            it.findViewById<ImageView>(R.id.iv_empty).also { ivEmpty ->
                ivEmpty.setImageResource(R.drawable.ic_history_search)
                ivEmpty.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply{
                        // These margins and the paddings below are raw values, so they are applied
                        // as pixels and not scaled by screen density.
                        setMargins(0, 150, 0, 20)
                    }
                it.findViewById<TextView>(R.id.tv_empty).also{ tvEmpty ->
                    tvEmpty.setText(R.string.no_history)
                    tvEmpty.setPadding(0, 20, 0, 100)
                }
                it.setBackgroundColor(getColor(R.color.base_white))
            }
            historyAdapter?.setEmptyView(it)
        }//end 当单词列表数据为空时显示提示图片
        historyAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                historyAdapter?.data?.also {
                    // position indexes the adapter's current data, whose entries are the strings
                    // set by loadWordHistoryData.
                    openWordDetail(WordExtraInfo(it[position] as String).apply {
                        this.gtype = "10035"
                    })
                }
            }
        })//end 单击搜索历史词条时跳转查询结果界面

        //界面滑动事件
        nestedScrollView.setOnScrollChangeListener(SearchEnglishHistoryListener(this))
        // A second SearchEnglishHistoryListener instance handles hot-word clicks, separate from
        // the one handling scroll changes.
        hotWordAdapter.setOnItemClickListener(SearchEnglishHistoryListener(this))
    }

    companion object
}
