/*
 * Renders a user's English lookup history as swipeable rows in one of two modes chosen by
 * fragmentName. In main_fragment mode the row shows a collect icon driven by collectedWords. In
 * edit_fragment mode it shows a selection circle that toggles an entry in selectionMap. Each bind
 * looks the word up through the view model and queries the history table for that word's latest
 * time. It also sets fonts and attaches HistoryItemClickListener to the row and collect icon and
 * ClickDispatcher to the delete button. setCollectedWords replaces the collected list and rebinds
 * every row.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.annotation.SuppressLint
import android.database.Cursor
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.SearchHistoryItemAdapterBinding
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ClickDispatcher
import welderex.callback.HistoryItemClickListener

/**
 * 中 - 英
 * 查词历史记录
 * */
class LookupEnglishHistoryAdapter(
    private val fragmentName: String?,
    private val viewModel: WordSearchViewModel,
) :
    BaseQuickAdapter<String?, BaseViewHolder>(R.layout.search_history_item_adapter) {

    // Rows are bound here; the empty view's frame is no binding layout and gets a plain holder.
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<SearchHistoryItemAdapterBinding>(viewHolder.itemView)
    }

    /**
     * Keyed by uwid and read only in edit mode; while it is null every row shows the unselected
     * circle and toggles record nothing.
     */
    var selectionMap: HashMap<String, Boolean>? = null
    /**
     * Read in main mode to choose the collect icon; setCollectedWords replaces its contents.
     */
    var collectedWords: ArrayList<String>? = null
    /**
     * After each edit-mode toggle it receives true unless the map is non-null and holds no false
     * value: an empty or all-true map gives false, and a null map gives true.
     */
    var onAllSelectedChanged: ((Boolean) -> Unit)? = null
    var onItemClick: ((String?) -> Unit)? = null
    var onItemDeleted: ((String?) -> Unit)? = null
    var onItemLongPress: ((String?) -> Unit)? = null

    /**
     * A null or empty uwid skips all binding, so such a row keeps whatever its recycled holder
     * last showed.
     */
    override fun convert(holder: BaseViewHolder, uwid: String?) {
        uwid?.apply {
            if (isNotEmpty()) {
                // The result may be null, so every later use goes through a safe call.
                val wordInfo = viewModel.lookupWordWithFallback(uwid)

                // The binding comes from onItemViewHolderCreated; if none is attached, nothing in
                // this block runs.
                holder.getBinding<SearchHistoryItemAdapterBinding>()?.apply {
                    // Any other fragmentName, including null, skips mode setup, so visibility,
                    // swipe and the row click stay as the layout or the recycled holder left them.
                    when (fragmentName) {
                        "main_fragment" -> {
                            searchHistorySelector.visibility = View.GONE
                            searchHistoryCollection.visibility = View.VISIBLE

                            // A null collectedWords gives the unselected icon, the same as a word
                            // not in the list.
                            if (collectedWords?.contains(uwid) == true) {
                                holder.setImageResource(
                                    R.id.search_history_collection,
                                    R.drawable.ic_collect_selected
                                )
                            } else {
                                holder.setImageResource(
                                    R.id.search_history_collection,
                                    R.drawable.ic_collect_unselect
                                )

                            }

                            // Swipe is on only here, which exposes the delete button; the row and
                            // the collect icon share one listener class and differ only in the
                            // integer argument.
                            swipeLayout.setSwipeEnable(true)
                            historyItemLl.setOnClickListener(HistoryItemClickListener(this@LookupEnglishHistoryAdapter, wordInfo, 0))
                        }
                        "edit_fragment" -> {
                            holder.setVisible(R.id.search_history_selector, true)
                            holder.setVisible(R.id.search_history_collection, false)

                            val isChecked = selectionMap?.get(uwid) == true
                            if (isChecked) {
                                holder.setImageResource(
                                    R.id.search_history_selector,
                                    R.drawable.ic_select_circle
                                )
                            } else {
                                holder.setImageResource(
                                    R.id.search_history_selector,
                                    R.drawable.ic_unselect_circle
                                )
                            }

                            // Swipe is turned off in edit mode, so a tap only toggles the
                            // selection.
                            swipeLayout.setSwipeEnable(false)
                            // The state is read again at click time rather than taken from
                            // isChecked, because the map can change between bind and click. Only
                            // this holder's icon is redrawn, with no notify.
                            historyItemLl.setOnThrottledClickListener {
                                val checked = selectionMap?.get(uwid) == true
                                if (checked) {
                                    selectionMap?.put(uwid, false)
                                    holder.setImageResource(
                                        R.id.search_history_selector,
                                        R.drawable.ic_unselect_circle
                                    )
                                } else {
                                    selectionMap?.put(uwid, true)
                                    holder.setImageResource(
                                        R.id.search_history_selector,
                                        R.drawable.ic_select_circle
                                    )
                                }

                                // 检查是否所有项目都被选中
                                val allSelected = selectionMap?.containsValue(false) == false
                                onAllSelectedChanged?.invoke(!allSelected)
                            }
                        }
                    }

                    // 显示最后搜索时间
                    val getLastModifyTime = fun(wid: String): Long? {
                        // Stays null when no row matches or the query throws, and a null result
                        // hides the time view.
                        var lastModifyTime: Long? = null
                        val loginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                        var cursor: Cursor? = null
                        try {
                            BaseApplication.getInstance()
                            val database = AppDBApi.getDatabase(false)
					        // Keeps only rows for this user and word whose state is not "3",
					        // newest modify_time first, so the first row holds the latest time.
					        cursor = database?.rawQuery(
                                "select * from table_history where uid=? and uwid = ? and state!=? order by modify_time DESC",
                                arrayOf(loginUserUid, wid, "3")
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                // Reached only after isCursorNotEmpty has returned true for this
                                // cursor.
                                cursor!!.moveToFirst()
                                // If the column were missing, getColumnIndex would return -1 and
                                // getLong would throw into the catch below.
                                lastModifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            }
						} catch (e: Exception) {
                            WelderexLogApi.exception(DaoSearchHistoryImpl.tag, e)
						} finally {
                            // Runs on both the success path and the exception path, so the cursor
                            // is closed on each bind.
                            WelderexAppDBApi.closeCursor(cursor)
						}
                        return (lastModifyTime)
                    }
                    // The query runs on every bind, on the thread that binds the row.
                    getLastModifyTime(uwid)?.let {
                        contentTime.visibility = View.VISIBLE
                        // modify_time is stored in seconds: 1,700,000,000 becomes
                        // 1,700,000,000,000 ms before formatting to year-month-day.
                        holder.setText(R.id.content_time, LocalTimeUtil.formatTime(it * 1000, "yyyy-MM-dd"))
                    } ?: run { contentTime.visibility = View.GONE }

                    // 显示词语
                    ResourceBuilder.getInstance()
                    // The typeface is looked up by name on every bind.
                    contentWord.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
                    holder.setText(R.id.content_word, WelderexAppStringApi.text2Html(wordInfo?.word))

                    // 显示词性
                    when(WelderexAppEnvApi.gtypeId) {
                        // Only this gtypeId changes the symbol font; other ids keep the layout's
                        // typeface.
                        10010 -> {
                            ResourceBuilder.getInstance()
                            contentSysmbol.typeface = WelderexAppResApi.getTypefaceByName("font/icomoon.ttf")
                        }
                    }
                    // A null or empty pos hides the symbol view; otherwise pos is inserted into
                    // R.string.symbol and rendered as HTML.
                    if (wordInfo?.pos?.isNotEmpty() == true) {
                        contentSysmbol.visibility = View.VISIBLE
                        holder.setText(R.id.content_sysmbol, WelderexAppStringApi.text2Html(context.getString(R.string.symbol, wordInfo?.pos)))
                    } else {
                        contentSysmbol.visibility = View.GONE
                    }

                    // 收藏按钮点击处理
                    searchHistoryCollection.setOnClickListener(HistoryItemClickListener(this@LookupEnglishHistoryAdapter, wordInfo, 1))
                    // item 删除
                    includeDeleteBtn.historyItemDelete.setOnClickListener(
                        ClickDispatcher(this@LookupEnglishHistoryAdapter, this@apply, 13, wordInfo))
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCollectedWords(collectedWords: List<String>?) {
        // A null or empty list is replaced with a new one, and a non-empty one is cleared in
        // place.
        if (this.collectedWords.isNullOrEmpty()) {
            this.collectedWords = arrayListOf()
        } else {
            this.collectedWords?.clear()
        }
        if (!collectedWords.isNullOrEmpty()) {
            // The incoming elements are copied in, so later changes to the caller's list do not
            // reach the adapter; a null or empty argument leaves it empty.
            this.collectedWords!!.addAll(collectedWords)
        }
        // Every visible row rebinds so its collect icon matches the new list.
        notifyDataSetChanged()
    }
}
