/*
 * Shows the saved or bundled book order as a three-column grid inside a dialog. initData creates
 * the adapter and wires the close controls. initObserver then loads data on the IO dispatcher: the
 * stored sort string, or the bundled asset when nothing is stored, plus the book descriptions. It
 * parses both into maps and, back on the calling context, hands the "zi" list to the adapter while
 * a loading overlay is shown. The adapter reads bookInfoMap while binding rows, so display names
 * appear only once the descriptions have been parsed.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogWordBookSortBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.pojo.WordDetailBookInfo
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class DialogBookDefault : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogWordBookSortBinding>(),
    View.OnClickListener {

    /**
     * Taken from the shared AppResourceBuilder instance on first use, which happens inside the IO
     * block.
     */
    private val gson: Gson by lazy { AppResourceBuilder.gson }

    var bookListAdapter: WordBookListAdapter? = null

    /**
     * Book key to its description; written on the IO dispatcher and read by convert to replace the
     * raw key with a display name.
     */
    var bookInfoMap: HashMap<String, WordDetailBookInfo>? = null

    /**
     * Group key to an ordered list of book keys; only the "zi" entry is displayed.
     */
    var bookSortMap: HashMap<String, List<String>>? = null

    var bookSelectCallback: OnDictDtypeSelectListener? = null

    override fun initObserver() {
        try {
            val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

            launch {
                // Overlay stays visible until the parsed list is handed to the adapter below.
                dataBinding.includeLayoutLoading.llLoading.visibility = View.VISIBLE
                withContext(Dispatchers.IO) {
                    // Delegated read of the stored string, defaulting to "" so that an absent
                    // value selects the bundled asset.
                    val bookSortData by DBPreferenceApi("word_detail_book_list_sort_data", "")

                    // Fall back to the bundled list when no sort order has been saved
                    val bookListString: String? = if (bookSortData.isEmpty()) {
                        FileStorageApi.readAssetText(requireContext(), "json/book_list.json")
                    } else {
                        bookSortData
                    }
                    val bookDes: String? =
                        FileStorageApi.readAssetText(requireContext(), "json/book_describe.json")

                    if (!bookListString.isNullOrEmpty()) {
                        // A TypeToken keeps the generic map and list types that erasure would
                        // drop, so Gson builds a HashMap of string lists rather than untyped maps.
                        val anyType: Type =
                            object : TypeToken<HashMap<String?, List<String?>?>?>() {}.type
                        bookSortMap =
                            gson.fromJson<HashMap<String, List<String>>>(bookListString, anyType)
                    }
                    if (!bookDes.isNullOrEmpty()) {
                        val anyType: Type =
                            object : TypeToken<HashMap<String?, WordDetailBookInfo?>?>() {}.type
                        bookInfoMap =
                            gson.fromJson<HashMap<String, WordDetailBookInfo>>(bookDes, anyType)
                    }
                }
                // Copies the list into a new ArrayList before giving it to the adapter; a missing
                // "zi" key or unparsed map passes null, and a null adapter skips the update.
                bookListAdapter?.setNewInstance((bookSortMap?.get("zi"))?.let { ArrayList(it) })
                dataBinding.includeLayoutLoading.llLoading.visibility = View.GONE
            }
        } catch (exception: Exception) {
            WelderexLogApi.exception(tag, exception)
        }
    }

    override fun initView3() {

    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initData() {
        dataBinding.tvTitle.text = getString(R.string.book_select_title)

        dataBinding.includeBack.ivBack.setOnClickListener(this)
        dataBinding.fabClose.setOnClickListener(this)

        // Three books per row.
        dataBinding.recycleViewEdit.layoutManager = GridLayoutManager(context, 3)

        bookListAdapter = WordBookListAdapter().apply {
            dataBinding.recycleViewEdit.adapter = this
            // Tapping any book only closes the dialog.
            setOnItemClickListener { _, _, _ ->
                dismiss()
            }
        }
    }

    inner class WordBookListAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_layout_book_show, null),
        DraggableModule {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setImageResource(
                R.id.iv_book_cover, ResourceBuilder.getInstance().let {
                    WelderexAppResApi.getDrawableIdByName(
                        getString(R.string.image_name_cover, item)
                    )
                }
            )
            holder.setImageResource(
                R.id.iv_book_icon, ResourceBuilder.getInstance().let {
                    WelderexAppResApi.getDrawableIdByName(
                        getString(R.string.image_name_icon, item)
                    )
                }
            )
            // Index shown is one-based, so the item at position 0 reads "1".
            holder.setText(R.id.tv_index, "${holder.adapterPosition + 1}")
            holder.setText(R.id.tv_book_name, item)
            // The raw key set above stays as the label when no description exists for it.
            bookInfoMap?.get(item)?.run {
                holder.setText(R.id.tv_book_name, name)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back arrow's id is read from the binding, so both it and the floating close
            // button dismiss.
            R.id.fab_close, dataBinding.includeBack.ivBack.id -> {
                dismiss()
            }
        }
    }

    interface OnDictDtypeSelectListener

    companion object {
        val TAG: String by lazy { "DialogBookDefault" }
    }
}
