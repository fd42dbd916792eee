/*
 * Shows a dialog listing the favorite categories for one collection type. Each row shows a
 * default-category mark and whether the item in collectionUwid is already in that category.
 * onCreate reads the arguments, initObserver builds the adapter with its header and footer, and
 * onResume calls loadData. loadData queries the categories on the IO dispatcher, hands them to the
 * adapter and limits the list to 480dp. The footer opens a naming dialog whose callback creates a
 * category and calls loadData again. Each row queries the database itself, on the thread that
 * binds it.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemAddCollectionBinding
import cn.telleto.android.digitize.databinding.LayoutDialogAddCollectionBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.system.ScreenApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.sqlite.database.sqlite.SQLiteDatabase

class DialogAddCollection : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogAddCollectionBinding>() {
    companion object {
        private val TAG by lazy { "DialogAddCollection" }
    }

    /**
     * Read once when the fragment is constructed; it is passed as a string to the category-list
     * query.
     */
    internal val gtypeId = WelderexAppEnvApi.gtypeId

    /**
     * The width is the screen width, halved in tablet landscape, minus 20dp. For example, 1080 px
     * at density 3 gives 1080 - 60 = 1020 px. The height wraps the content.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        val screenWidth = if (BaseApplication.application.isTabletLandscape()) {
            resources.displayMetrics.widthPixels / 2
        } else {
            resources.displayMetrics.widthPixels
        }
        val marginInPx = ScreenApi.dpToPx(context, 20f)
        val dialogWidth = screenWidth - marginInPx
        return Triple(
                dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0.7f
        )
    }

    /**
     * Waits for the IO query, so the adapter and layout updates run back on the main dispatcher.
     * It is called from onResume and after a category is created.
     */
    fun loadData() = launch(Dispatchers.Main) {
        val data = async(Dispatchers.IO) {
            DBCollectionApi.getCollectionList(collectionType, gtypeId.toString())
        }.await()
        WelderexLogApi.info(logTag, "data.size = ${data.size}")
        collectionAdapter?.setCategories(data)
        // If the fragment lost its context while the query ran, the resize is skipped; the adapter
        // has already been given the data.
        if (context != null) {
            val params = dataBinding.dialogRecycleView.layoutParams
            val maxHeight = ScreenApi.dpToPx(requireContext(), 480f)
            val list = dataBinding.dialogRecycleView
            // The width is exact once the list has been laid out and unspecified before that. The
            // height is unspecified so the measurement gives the full height of the content.
            list.measure(
                View.MeasureSpec.makeMeasureSpec(list.width, if (list.width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // A list whose content is taller than 480dp is clamped; otherwise it wraps its content.
            if (list.measuredHeight > maxHeight) {
                params.height = maxHeight
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            dataBinding.dialogRecycleView.layoutParams = params
        }
    }


    /**
     * Stays null until initObserver runs, which is why loadData calls it with a safe call.
     */
    private var collectionAdapter: CollectionAdapter? = null
    /**
     * When this is null or empty, the rows skip the per-category lookup and every row shows as not
     * collected.
     */
    internal var collectionUwid: String? = null

    /**
     * 1 selects the word title and hint strings; any other value selects the sentence strings.
     */
    var collectionType: Int = 1

    override fun initView3() {
    }

    override fun initData() {
    }

    override fun initObserver() {
        dataBinding.tvDialogTitle.setText(
                if (collectionType == 1) R.string.collect_new_english_word
                else R.string.collect_new_english_sentence)
        // The adapter is attached to the list before its header and footer are set.
        collectionAdapter = CollectionAdapter()
        dataBinding.dialogRecycleView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val headerView = LayoutInflater.from(context).inflate(R.layout.layout_add_collection_header, dataBinding.dialogRecycleView, false) as TextView
        headerView.setText(
                if (collectionType == 1) R.string.collect_new_english_word_hint
                else R.string.collect_new_english_sentence_hint)
        val footerView = LayoutInflater.from(context).inflate(R.layout.layout_add_collection_bottom, dataBinding.dialogRecycleView, false)
        // The callback holds this fragment, so a confirmed name creates the category and refreshes
        // this same list.
        footerView.setOnClickListener {
            CollectionNameDialogUtil.showCollectionNameDialog(
                    requireContext(),
                    message = "",
                    positiveText = getString(R.string.confirm),
                    negativeText = getString(R.string.cancel),
                    positiveCallback = CollectionNameCallback(this@DialogAddCollection)
            )
        }
        dataBinding.dialogRecycleView.adapter = collectionAdapter
        collectionAdapter?.setHeaderView(headerView)
        collectionAdapter?.setFooterView(footerView)
        dataBinding.ivDialogClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate, so collectionUwid and collectionType are
        // already set for any setup the base class does there. A missing type falls back to 1.
        arguments?.let {
            collectionUwid = it.getString("extra_collection_uwid")
            collectionType = it.getInt("extra_collection_type", 1)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the dialog resumes, so a return from another screen shows current
        // categories and counts.
        loadData()
    }

    inner class CollectionAdapter : BaseQuickAdapter<FavoriteCategory, BaseDataBindingHolder<ItemAddCollectionBinding>>(
            R.layout.item_add_collection, null) {

        /**
         * Stays 0 until setCategories replaces it with the default fid for the current collection
         * type.
         */
        internal var selectedFid: Int = 0 // 初始化为默认值

        fun setCategories(categories: List<FavoriteCategory>) {
            // The default fid is read again on every load, on the main thread, before the new list
            // is bound, so the rows compare against the current default.
            selectedFid = DBCollectionApi.getDefaultFid(this@DialogAddCollection.collectionType)
            super.setNewInstance(categories.toMutableList())
        }

        override fun convert(baseViewHolder: BaseDataBindingHolder<ItemAddCollectionBinding>, info: FavoriteCategory) {
            val collection = this@DialogAddCollection
            WelderexLogApi.info(
                    collection.logTag,
                    "info.fid = ${info.fid}  info.dtype = ${info.dtype}  info.name = ${info.name}"
            )
            val binding = baseViewHolder.dataBinding ?: return

            // Exactly the row whose fid equals selectedFid gets the selected icon. If no fid
            // matches, every row shows as unselected.
            val isDefault = selectedFid == info.fid
            binding.ivDefaultFid.setImageResource(
                    if (isDefault) R.drawable.ic_mo_selected else R.drawable.ic_mo_unselected
            )
            binding.ivDefaultFid.setOnClickListener(
                    CategorySelectListener(
                            this@CollectionAdapter,
                            isDefault,
                            info,
                            collection,
                    )
            )

            val ivSelected = baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_selected)
            var isCollected = false
            val collectedRef = Ref.BooleanRef()
            val uwid = collection.collectionUwid
            if (!uwid.isNullOrEmpty()) {
                val userUid = WelderexAppAccountApi.currentLoginUserUid
                var cur: Cursor? = null
                try {
                    BaseApplication.application
                    // Looks up rows for the logged-in user, this category and this item, leaving
                    // out rows whose state is 3. If no database is returned, cur stays null.
                    val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                    if (db != null) {
                        cur = db.rawQuery(
                                "select * from table_scb_word_new where uid=? and fid=? and uwid=? and state!=?;",
                                arrayOf(
                                        userUid,
                                        "${info.fid}",
                                        uwid,
                                        "3"
                                )
                        )
                    }
                    // The row counts as collected when the cursor holds at least one row.
                    isCollected = WelderexAppDBApi.isCursorNotEmpty(cur).also { if (it) cur!!.moveToFirst() }
                } catch (e: Exception) {
                    // A failed query is logged, the row shows as not collected, and the finally
                    // block still closes the cursor.
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cur)
                }
            }
            // The result and a toggle holder that starts as null are boxed in Ref objects, so the
            // listener gets the same mutable holders instead of copied values.
            collectedRef.element = isCollected
            val toggleRef = Ref.ObjectRef<String?>()

            ivSelected.setImageResource(if (collectedRef.element) R.drawable.ic_collect_selected
            else R.drawable.ic_collect_unselect)
            ivSelected.setOnClickListener(
                    CollectionToggleListener(
                            collectedRef,
                            info,
                            toggleRef,
                            collection,
                            this,
                            baseViewHolder
                    )
            )

            baseViewHolder.itemView.findViewById<TextView>(R.id.tv_title).text = info.name
            // The count is followed directly by the num string, with nothing in between.
            baseViewHolder.itemView.findViewById<TextView>(R.id.tv_word_num).text = info.num.toString() + collection.getString(R.string.num)

            binding.collectionItem.setOnClickListener(
                    ItemClickListener(
                            collection,
                            this,
                            0,
                            info,
                    )
            )
        }
    }
}
