/*
 * Shows the current user's clipboard history as a list and lets the user pick or delete entries.
 * The view model is loaded once in initView, and its live data feeds the adapter through an
 * observer. Tapping an entry's content returns its title and md5Key to the host activity and
 * finishes it. Tapping delete marks that row with state 3 in the database, removes it from the
 * adapter, and reports its md5Key without finishing. clearAll shows a confirmation dialog whose
 * positive answer is handled by ClearAllHistoryListener.
 */
package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.set.adapter.WebBrowserHistoryAdapter
import cn.telleto.android.digitize.module.set.vm.WebBrowserHistoryViewModel
import cn.telleto.android.digitize.pojo.ClipBoardHistoryInfo
import cn.telleto.android.digitize.repo.database.impl.DaoClipBoardImpl
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class WebBrowserHistoryFragment : BaseFragment() {

    companion object {
    }

    /**
     * Scoped to the host activity, so ClearAllHistoryListener reaches this same instance and its
     * historyLiveData through the fragment.
     */
    val viewModel : WebBrowserHistoryViewModel by activityViewModels()
    /**
     * If first read while view is null, lazy stores that null and keeps returning it afterwards.
     */
    private val rvWebHistory : RecyclerView? by lazy { view?.findViewById(R.id.rv_web_history) }
    /**
     * Null until initView runs, and every use goes through ?., so earlier calls do nothing.
     */
    internal var adapter : WebBrowserHistoryAdapter? = null

    override fun getLayoutId(): Int {
       return R.layout.fragment_web_browser_history
    }

    /**
     * The adapter and its item types are set up before data is loaded and observed, so the first
     * list delivered goes into a ready adapter.
     */
    override fun initView() {
        adapter = WebBrowserHistoryAdapter(ArrayList())
        // Type 0 is laid out as a history entry and type 1 as a heading.
        adapter?.registerItemType(0, R.layout.item_web_broswer_content)
        adapter?.registerItemType(1, R.layout.item_web_broswer_head)
        rvWebHistory?.adapter = adapter
        rvWebHistory?.layoutManager = LinearLayoutManager(context)
        adapter?.setOnItemChildClickListener { ada, view, position ->
            adapter?.also {
                val itemData = it.getItem(position)
                // Only ClipBoardHistoryInfo items react. Any other item gets no action.
                if (itemData != null && itemData is ClipBoardHistoryInfo) {
                    when(view.id) {
                        //send back the history
                        R.id.layout_web_broswer_content -> {
                            val data = Intent()
                            // A blank or null title still sends RESULT_OK, but with no extras.
                            if(!itemData.title.isNullOrBlank()){
                                data.putExtra("extra_content", itemData.title)
                                data.putExtra("extra_info_id", itemData.md5Key)
                            }
                            activity?.setResult(Activity.RESULT_OK, data)
                            finishHostActivity()
                        }
                        //delete the history
                        R.id.history_item_delete -> {
                            val md5Key = itemData.md5Key
                            // Rows without an md5Key are neither updated nor removed.
                            if (md5Key != null) {
                                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                                synchronized(DaoClipBoardImpl) {
                                    try {
                                        BaseApplication.application
                                        val database: SQLiteDatabase? = AppDBApi.getDatabase(true)
                                        // The same state value 3 that ClearAllHistoryListener
                                        // writes for all rows, narrowed here by uid and md5_key.
                                        database?.execSQL("update table_clipboard_info set state=? where uid=? and md5_key=?",
                                            arrayOf<Any>(3, uid, md5Key))
                                    } catch (e: Exception) {
                                        WelderexLogApi.exception(DaoClipBoardImpl.getTag(), e)
                                        // the row stays in the list when the update failed
                                        return@setOnItemChildClickListener
                                    }
                                }
                                // Reached only when no exception was thrown, because the catch
                                // returns early, so the list and the database stay in step.
                                it.remove(position)
                                val data = Intent()
                                if(!itemData.md5Key.isNullOrBlank()){
                                    data.putExtra("extra_delete_md5", itemData.md5Key)
                                }
                                // The activity is not finished, so more deletes can follow. Each
                                // call replaces the earlier result, so only the last deleted md5
                                // reaches the caller.
                                activity?.setResult(Activity.RESULT_OK, data)
                            }
                        }
                        else -> {}
                    }
                }
            }

        }
        adapter?.setEmptyView(R.layout.layout_web_result_empty)
        viewModel.loadHistoryData()
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. filterIsInstance
        // drops any element that is not a MultiItemEntity. The empty list posted on clear-all
        // becomes an empty adapter list.
        viewModel.historyLiveData.observe(viewLifecycleOwner) { historyList ->
            adapter?.setList(historyList.filterIsInstance<MultiItemEntity>())
        }
    }

    override fun initData2() {
    }

    /**
     * Asks first; on confirm ClearAllHistoryListener marks every row deleted and empties the list.
     */
    fun clearAll() {
        DialogFactory.showTitleMessageDialog(
            context,
            getString(R.string.title_prompt),
            getString(R.string.is_clear_all_history),
            getString(R.string.title_confirm),
            ClearAllHistoryListener(this)
        )
    }


}
