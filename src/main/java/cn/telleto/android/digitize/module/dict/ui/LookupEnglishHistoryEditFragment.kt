/*
 * Runs the edit mode of the English lookup history list. It puts Cancel, a select-all toggle and
 * Delete in the toolbar, loads history entries for the view model's gtype from the database, and
 * lets the adapter track which entries are checked. initView sets up the toolbar first, then
 * initData2 builds the adapter once, attaches it and calls getData. Both Cancel and a confirmed
 * delete leave edit mode: a MainPadActivity host gets an event on padViewModel, and a
 * LookupHistoryActivity host swaps back to its history fragment and reloads it.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LookupEnglishHistoryEditFragment : BaseFragment(),
    View.OnClickListener{

    /**
     * Built once in initData2 and reused after that. Its selectionMap holds each entry's checked
     * state, keyed by the entry string, and onClick reads or replaces that map.
     */
    private var adapter: LookupEnglishHistoryAdapter? = null

    //搜索的viewModel
    private val searchViewModelLazy: WordSearchViewModel by activityViewModels()

    /**
     * The first right slot holds the select-all toggle. onClick compares its current text to
     * decide which way the toggle goes.
     */
    fun getToolbarRightView():TextView{
        return requireView().findViewById<TextView>(R.id.tv_toolbar_right1)
    }
    fun getSearchViewModel(): WordSearchViewModel {
        return searchViewModelLazy
    }

    /**
     * Uses requireView, so call it only once the fragment's view exists. The three visible toolbar
     * buttons all route to onClick, and the right label is set to the given text.
     */
    fun setEditToolbar(cancelSelectAllText: String) {
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.search_history_english)
        requireView().findViewById<View>(R.id.iv_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).text = getString(R.string.title_cancel)
        getToolbarRightView().visibility = View.VISIBLE
        getToolbarRightView().text = cancelSelectAllText
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).text = getString(R.string.title_delete)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).setTextColor(getColor(R.color.theme_color))
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).setOnClickListener(this)
        getToolbarRightView().setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).setOnClickListener(this)
    }


    override fun initView() {
        //设置Toolbar显示效果
        setEditToolbar(getString(R.string.select_all))
    }

    /**
     * The null check keeps the adapter and its callback from being rebuilt on later calls, while
     * the list is still rebound to the RecyclerView each time.
     */
    override fun initData2() {

        if (adapter == null) {
            adapter  = LookupEnglishHistoryAdapter("edit_fragment", getSearchViewModel()).apply {
                // Updates the toggle label whenever the adapter reports a change in its
                // all-selected flag.
                onAllSelectedChanged = {
                    if (it) {
                        getToolbarRightView().text = getString(R.string.select_all)
                    } else {
                        getToolbarRightView().text = getString(R.string.cancel_select_all)
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.content_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.content_rv).layoutManager = LinearLayoutManager(context)

        getData()
    }


    fun getData() {
        // A call made while the fragment is hidden loads nothing and is not retried here.
        if (!isVisible) {
            return
        }
        WelderexLogApi.info(logTag, "getData() gtype = ${getSearchViewModel().gtype}")

        // The database query runs on the IO dispatcher, and the adapter is updated back on Main
        // after await.
        launch(Dispatchers.Main) {
            val pagedata = async(Dispatchers.IO) {
                // gtype is passed to the query in its string form, along with the fixed arguments
                // 0 and 200.
                DBHistoryWordApi.queryHistoryWords(
                    0,
                    200,
                    getSearchViewModel().gtype.toString()
                )
            }
            val currentData = pagedata.await()
            adapter?.let {
                // Each reload starts with nothing checked: a null or empty map is replaced with a
                // new one, and any other map is cleared.
                if (it.selectionMap.isNullOrEmpty()) {
                    it.selectionMap = HashMap()
                } else {
                    it.selectionMap?.clear()
                }
                // setNewInstance copies the results into a mutable list before handing them to the
                // adapter.
                it.setNewInstance(currentData.toMutableList())
                it.notifyDataSetChanged()
            }

        }

    }


    override fun getLayoutId(): Int {
        return R.layout.lookup_history_fragment
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel leaves edit mode without deleting anything. If the host is neither activity
            // type, nothing happens.
            R.id.tv_toolbar_left1 -> {
                if (activity is MainPadActivity) {
                    padViewModel.showHistoryEditEvent.postValue(Event(false))
                    return
                }
                if (activity is LookupHistoryActivity) {
                    (activity as LookupHistoryActivity).showHistoryFragment()
                    (activity as LookupHistoryActivity).historyFragment?.getData2()
                }
            }
            R.id.tv_toolbar_right1 -> {
                // The direction is chosen by comparing the label text, so the label has to match
                // the adapter's real selection state.
                if (getToolbarRightView().text == getString(R.string.select_all)) {
                    val selectionMap = HashMap<String, Boolean>()
                    // Null entries are dropped. Each remaining string becomes a key, so two
                    // identical entries share one selection flag.
                    val data: MutableList<String>? = adapter?.data?.filterNotNull()?.toMutableList()
                    if (data != null) {
                        for (s in data) {
                            selectionMap[s] = true
                        }
                    }
                    adapter?.let {
                        it.selectionMap = selectionMap
                        it.notifyDataSetChanged()
                    }
                    setEditToolbar(getString(R.string.cancel_select_all))
                } else {
                    // This branch keeps every key but sets it to false, so a later Delete press
                    // finds nothing selected and only shows the hint toast.
                    val selectionMap = HashMap<String, Boolean>()
                    val data: MutableList<String>? = adapter?.data?.filterNotNull()?.toMutableList()
                    if (data != null) {
                        for (s in data) {
                            s?.let {
                                selectionMap[it] = false
                            }
                        }
                    }
                    adapter?.let {
                        it.selectionMap = selectionMap
                        it.notifyDataSetChanged()
                    }
                    setEditToolbar(getString(R.string.select_all))
                }
            }
            R.id.tv_toolbar_right2 -> {
                val deleteData: MutableList<String> = ArrayList()
                var currentSelectedCount = 0
                // Only entries marked true are collected. For example, {a=true, b=false} gives
                // deleteData [a] and a count of 1.
                val selectionMap = adapter?.selectionMap
                selectionMap?.entries?.forEach {
                    if (it.value) {
                        deleteData.add(it.key)
                        currentSelectedCount++
                    }
                }
                if (currentSelectedCount == 0) {
                    showToast(getString(R.string.delete_history_hint))
                    return
                }
                // Nothing is deleted unless the user confirms. The callback receives the dialog
                // and closes it before doing any work.
                DialogFactory.showMessageDialog(
                    context,
                    R.string.is_delete_search_history,
                    R.string.title_confirm,
                ) {
                    it?.dismiss()

                    //从集合deleteData中删除历史记录
                    deleteData.forEach { uuid ->
                        if (uuid.isNotEmpty()){
                            DBHistoryWordApi.deleteHistoryWord(uuid)
                        }
                        // Posted once for each collected key, flagging the two named screens in
                        // sharedViewModel.activityStates.
                        val data = HashMap<String, Boolean>()
                        data["home_main_activity"] = true
                        data["suggestion_activity"] = true
                        sharedViewModel.activityStates.postValue(data)
                    }
                    if (activity is MainPadActivity) {
                        padViewModel.showHistoryEditEvent.postValue(Event(false))
                        return@showMessageDialog
                    }
                    // Any host other than MainPadActivity is cast directly, so it must be a
                    // LookupHistoryActivity or a ClassCastException is thrown.
                    val historyActivity = activity as LookupHistoryActivity
                    historyActivity.showHistoryFragment()
                    historyActivity.historyFragment?.getData2()

                }
            }
        }
    }
}
