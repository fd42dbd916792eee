/*
 * Shows a dialog that lets the user pick a target category and move the items named in the
 * arguments there from their current category. Arguments are read in onCreate, initViews wires the
 * buttons and the list adapter, and initData loads the categories on an IO thread before passing
 * them to showCollections. showCollections is also called again after a category is added. The
 * confirm button moves the items through DBCollectionApi, reports the result to callback and
 * closes the dialog.
 */
package com.welderex.collection.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseDbDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.LayoutDialogMoveCollectionLibSubstanceBinding
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.pref.CollectionSyncFidCache
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fields below are filled from the fragment arguments in onCreate and are read again when a
 * button is clicked.
 */
class DialogMoveCollectionSubstance() : BaseDbDialogFragment<LayoutDialogMoveCollectionLibSubstanceBinding>(),
    View.OnClickListener {
    var currentFid: Int? = null
    var collections: MutableList<FavoriteCategory>? = null

    @JvmField
    var collectionType: Int? = null
    var callback: ((Boolean) -> Unit)? = null
    var moveMode = false
    private var adapter: CollectionSelectAdapter? = null
    protected var moveIds: ArrayList<String>? = null
    /**
     * Read once, when the dialog is constructed; it is passed as a string to every category query.
     */
    private val gtypeId: Int = WelderexAppEnvApi.getGtypeId()

    private val viewModel by activityViewModels<CollectionHomeVIewModel>()

    companion object {
        // Removes matching entries in place, so the caller's list, including the collections
        // field, is changed too. For example, fids [3, 5, 7] with currentFid 5 leave [3, 7] to be
        // shown.
        fun showCollections(moveCollectionDialog: DialogMoveCollectionSubstance, lists: MutableList<FavoriteCategory>?) {
            // The category the items currently live in is not offered as a target
            val iterator = lists?.iterator()
            while (iterator != null && iterator.hasNext()) {
                if (iterator.next().fid == moveCollectionDialog.currentFid) {
                    iterator.remove()
                }
            }
            // A null list, or a list emptied by the filter above, shows the empty view and hides
            // the list.
            if (lists == null || lists.size < 1) {
                moveCollectionDialog.dataBinding.apply {
                    noneOfCollection.visibility = View.VISIBLE
                    collectionList.visibility = View.GONE
                }
            } else {
                moveCollectionDialog.dataBinding.noneOfCollection.visibility = View.GONE
                moveCollectionDialog.dataBinding.collectionList.visibility = View.VISIBLE
                moveCollectionDialog.adapter?.setNewData(lists)
                if (moveCollectionDialog.context != null) {
                    val list = moveCollectionDialog.dataBinding.collectionList
                    val layoutParams = list.layoutParams
                    // The list first wraps its content; once laid out, a height above 480dp is
                    // capped at 480dp.
                    val maxH = WelderexAppUiApi.dip2px(480f)
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    list.layoutParams = layoutParams
                    // The measured height is only known after layout, hence the post. For example,
                    // content measuring 600dp is cut back to 480dp, while 300dp keeps its wrapped
                    // height.
                    list.post {
                        if (list.height > maxH) {
                            layoutParams.height = maxH
                            list.layoutParams = layoutParams
                        }
                    }
                }
            }
        }
    }

    override fun onViewReady() {
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    /**
     * Clicks on all four buttons from initViews land here and are told apart by view id.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId == R.id.add_icon || viewId == R.id.add_collection_btn) {
            CollectionDialogFactory.showInputDialog(context, R.string.category_add_cateName_isNull, R.string.title_confirm) { collectionName ->
                if (!TextUtils.isEmpty(collectionName)) {
                    // A null fid means the category was not created; the
                    // category_add_cateName_is_existing toast is shown and the list is left
                    // unchanged.
                    val fid = DBCollectionApi.addCollectionFid(collectionType!!, collectionName)
                    if (fid == null) {
                        WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                    } else {
                        // The list is queried again and passed back through showCollections, so
                        // the current category stays filtered out.
                        val lists = DBCollectionApi.getCollectionList(collectionType!!, gtypeId.toString())
                        showCollections(this@DialogMoveCollectionSubstance, lists.toMutableList())
                    }
                }
            }
        } else if (viewId == R.id.cancel_btn) {
            dismiss()
        } else if (viewId == R.id.sure_btn) {
            var fid: Int? = null
            // Nothing stops the loop early, so if several entries are selected, the last one wins.
            adapter?.data?.forEach {
                if (it.isSelect) {
                    fid = it.fid
                }
            }
            if (fid != null) {
                // CollectionSyncFidCache's value is used when it has one for the selected fid. For
                // example, if the cache maps 12 to 40, the items go to 40; with no mapping they go
                // to 12.
                fid = CollectionSyncFidCache.getFid(fid!!) ?: fid
            }
            if (fid == null) {
                WelderexAppUiApi.showToast(R.string.unselected_target_favorite)
                return
            }
            // The non-null assertions throw if the type, fid or move arguments were never
            // supplied.
            val success = DBCollectionApi.moveCollectionWordList(collectionType!!,
                    currentFid!!, fid!!, moveMode, moveIds!!)
            callback?.let { it(success) }
            dismiss()
        }
    }

    /**
     * The defaults are type 1, fid 0 and mode false. requireArguments throws when the fragment has
     * no arguments, while the other reads just leave their fields null. The fields are set before
     * super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        collectionType = arguments?.getInt("type", 1)
        currentFid = arguments?.getInt("fid", 0)
        moveMode =  requireArguments().getBoolean("mode",false)
        moveIds = arguments?.getStringArrayList("move")
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId2(): Int = R.layout.layout_dialog_move_collection_lib_substance

    override fun initData() {
        // The coroutine starts on Main, so the loading dialog and showCollections touch views on
        // the UI thread, while the database read runs on IO.
        lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialog(R.string.loading)
            withContext(Dispatchers.IO) {
                collections = DBCollectionApi.getCollectionList(collectionType!!, gtypeId.toString()) as MutableList<FavoriteCategory>
            }
            dismissLoadingDialog()
            showCollections(this@DialogMoveCollectionSubstance, collections)
        }
    }

    override fun initViews() {
        dataBinding.apply {
            addIcon.setOnClickListener(this@DialogMoveCollectionSubstance)
            addCollectionBtn.setOnClickListener(this@DialogMoveCollectionSubstance)
            cancelBtn.setOnClickListener(this@DialogMoveCollectionSubstance)
            sureBtn.setOnClickListener(this@DialogMoveCollectionSubstance)
            collectionList.layoutManager = LinearLayoutManager(context)
            // The adapter starts with no data; showCollections fills it with setNewData.
            adapter = CollectionSelectAdapter(R.layout.collection_select_lib_item, null)
            collectionList.adapter = adapter
        }
    }

    private inner class CollectionSelectAdapter(layoutResId: Int, dataList: List<FavoriteCategory>?) :
            BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(layoutResId, dataList?.toMutableList()) {
        override fun convert(helper: BaseViewHolder, item: FavoriteCategory) {
        }
    }
}
