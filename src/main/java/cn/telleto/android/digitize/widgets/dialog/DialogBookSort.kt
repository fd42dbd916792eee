/*
 * Lets the user reorder the "zi" book list by dragging it in a three-column grid, and saves the
 * new order to preferences. initView3 builds the draggable adapter and its listener. initData
 * loads the lists on the IO dispatcher and then fills the adapter, which it reaches through
 * adapter?, so nothing appears unless initView3 ran first. bookListMap is shared by the load, the
 * save and the dragged list. bookDescribeMap supplies the display names that convert shows. The
 * back icon opens DialogWordDetailSetting and then dismisses this dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogWordBookSortBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.pojo.WordDetailBookInfo
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import welderex.callback.PlatformHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogBookSort :
    BaseVmDbDialogFragment<BaseViewModel, LayoutDialogWordBookSortBinding>(), View.OnClickListener {

    private var adapter: WordBookListAdapter? = null
    private var vibrator: Vibrator? = null
    /**
     * Maps list keys to ordered book ids. Only "zi" is read and replaced here. Any other keys from
     * the parsed JSON are written back unchanged.
     */
    private var bookListMap: HashMap<String, List<String>>? = null
    /**
     * Maps a book id to its info, and is used only to swap the id for a display name.
     */
    private var bookDescribeMap: HashMap<String, WordDetailBookInfo>? = null
    /**
     * A delay of 0 ms, then vibration for 100 ms. It is used only below API 26.
     */
    private val vibratePattern = longArrayOf(0, 100)
    private val gson by lazy { AppResourceBuilder.gson }
    override fun initView3() {
        dataBinding.tvTitle.text = WelderexAppStringApi.text2Html(getString(R.string.book_dict_sort_edit_title))
        dataBinding.includeBack.ivBack.setOnClickListener(this)
        dataBinding.includeBack.ivBack.visibility = View.VISIBLE
        dataBinding.fabClose.setOnClickListener(this)
        dataBinding.recycleViewEdit.layoutManager = GridLayoutManager(context, 3)
        adapter = WordBookListAdapter()
        // Makes the position labels 1-based.
        adapter?.startFromOne = true
        val onItemDragListener = object : OnItemDragListener {

            override fun onItemDragStart(
                viewHolder: RecyclerView.ViewHolder?,
                pos: Int,
            ) {
                WelderexLogApi.error(logTag, "onItemDragStart()")
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    vibrator?.vibrate(PlatformHelpers.createOneShotVibration())
                } else {
                    // A repeat index of -1 plays the pattern once.
                    vibrator?.vibrate(vibratePattern, -1);
                }
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int,
            ) {
                WelderexLogApi.error(logTag, "onItemDragMoving()")
            }

            override fun onItemDragEnd(
                viewHolder: RecyclerView.ViewHolder?,
                pos: Int,
            ) {
                WelderexLogApi.error(logTag, "onItemDragEnd()")
                // Every item is rebound because each tv_index label comes from its layout
                // position, which a move changes for every row between the two ends.
                adapter?.notifyDataSetChanged()
                // The order is persisted after every finished drag, not when the dialog closes.
                saveBookSortData()

            }
        }
        adapter?.draggableModule?.isDragEnabled = true
        adapter?.draggableModule?.setOnItemDragListener(onItemDragListener)
        dataBinding.recycleViewEdit.adapter = adapter

    }

    private fun saveBookSortData() {
        // This runs on the calling thread before the IO launch. toList stores a snapshot, so later
        // drags do not change what is being serialized.
        adapter?.data?.let { bookListMap?.put("zi", it.toList()) }
        launch(Dispatchers.IO) {
            // Skips the write when the map never loaded. Otherwise it already holds the current
            // order under "zi", the only key this dialog shows.
            if (bookListMap != null) {
                val bookListMapJson = gson.toJson(bookListMap)
                // This is the same key that initData reads, so the next opening shows this order.
                DBPreferenceApi.putPreferenceOrEmpty(bookListMapJson, "word_detail_book_list_sort_data")
            }
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.iv_back -> {
                activity?.let {
                    DialogWordDetailSetting().show(it.supportFragmentManager, "DialogWordDetailSetting")
                }
                dismiss()
            }
            R.id.fab_close -> {
                dismiss()
            }
        }
    }

    override fun initView() {

    }

    override fun initData() {
        try {
            // The lookup yields null if the dialog has no context; every vibrate call goes through
            // ?..
            vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            launch {
                // The loading overlay stays visible until the lists are parsed and handed to the
                // adapter.
                dataBinding.includeLayoutLoading.llLoading.visibility = View.VISIBLE
                withContext(Dispatchers.IO) {
                    // A saved order takes precedence over the bundled book list
                    val bookSortData: String by DBPreferenceApi("word_detail_book_list_sort_data", String())
                    // An empty string means nothing has been saved yet, so the bundled asset
                    // supplies the first order.
                    val bookListJsonStr = if (bookSortData.isEmpty()) {
                        FileStorageApi.readAssetText(context, "json/book_list.json")
                    } else {
                        bookSortData
                    }
                    val bookDescribeJsonStr = FileStorageApi.readAssetText(
                        context,
                        "json/book_describe.json"
                    )
                    // If the text is null or empty the map stays null. The adapter then gets a
                    // null list, and saveBookSortData skips the write.
                    if (!bookListJsonStr.isNullOrEmpty()) {
                        val typeToken = object : TypeToken<HashMap<String, List<String>>>() {}
                        bookListMap = gson.fromJson(bookListJsonStr, typeToken.type)
                    }
                    if (!bookDescribeJsonStr.isNullOrEmpty()) {
                        val bookInfoType = object : TypeToken<HashMap<String, WordDetailBookInfo>>() {}.type
                        bookDescribeMap = gson.fromJson(bookDescribeJsonStr, bookInfoType)

                    }

                }


                // This runs after withContext returns, back on the launching context.
                // toMutableList gives the adapter its own list, so drag moves do not reorder the
                // map's list until a save puts a copy back.
                adapter?.setNewInstance(bookListMap?.get("zi")?.toMutableList())


                dataBinding.includeLayoutLoading.llLoading.visibility = View.GONE
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }

    }

    inner class WordBookListAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_layout_book_show), DraggableModule {
        var startFromOne = false

        /**
         * The cover and icon drawables are looked up by names formatted from the book id. The name
         * label shows the id itself unless bookDescribeMap has an entry for it, which replaces it
         * with that entry's name.
         */
        override fun convert(baseViewHolder: BaseViewHolder, dtypeId: String) {
            WelderexAppResApi.getDrawableIdByName(getString(R.string.image_name_cover, dtypeId))
                .apply {
                    baseViewHolder.setImageResource(R.id.iv_book_cover, this)
                }
            WelderexAppResApi.getDrawableIdByName(getString(R.string.image_name_icon, dtypeId))
                .apply {
                    baseViewHolder.setImageResource(R.id.iv_book_icon, this)
                }
            // With startFromOne set, the item at layout position 0 is labelled "1" and position 4
            // is labelled "5".
            baseViewHolder.setText(R.id.tv_index, (baseViewHolder.layoutPosition + if (startFromOne) 1 else 0).toString())
            baseViewHolder.setText(R.id.tv_book_name, dtypeId)
            bookDescribeMap?.get(dtypeId)?.apply {
                baseViewHolder.setText(R.id.tv_book_name, this.name)
            }
        }
    }

    companion object {
        val TAG: String by lazy { "DialogBookSort" }
    }
}
