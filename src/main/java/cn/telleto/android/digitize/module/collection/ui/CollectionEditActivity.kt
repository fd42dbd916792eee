/*
 * Shows the collection categories of one item type as a selectable list and lets the user select
 * all of them, clear the selection or delete the selected ones. initViews creates the RecyclerView
 * and the inner adapter. initData3 sets up the toolbar, reads the item type from the intent, loads
 * the study book types and launches loadCollections, which reads the categories on the IO
 * dispatcher and either closes the screen when none exist or hands them to the adapter. onClick
 * handles the toolbar buttons, and each row binds one category's selection, name and count. The
 * row, the list and the toolbar all read and write the same isSelect flag on the shared category
 * objects.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityCollectionEditBinding
import cn.telleto.android.digitize.databinding.CollectionEditItemBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionEditActivity : BaseVmDbActivity<CollectionViewModel, ActivityCollectionEditBinding>(), View.OnClickListener {

    /**
     * Set once in initData3, and the later uses apply !! to it. So initData3 must run before
     * loadCollections, the delete confirmation or the rename callback read it.
     */
    var itemType: Int? = null
    /**
     * Holds the result of the last load. The adapter receives a copy of this list that holds the
     * same category objects, so isSelect changes made through the adapter also show here.
     */
    var collectionList: MutableList<FavoriteCategory?>? = null
    /**
     * Holds the study book type strings. Delete compares these against each selected fid converted
     * to the offset string form.
     */
    var keepStudyBookCategories: ArrayList<String>? = null
    val gtypeId = WelderexAppEnvApi.gtypeId
    var adapter: CollectionEditAdapter? = null

    fun initData1() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> finishActivity()
            R.id.tv_toolbar_right1 -> {
                val includeToolbarLayout = dataBinding.includeToolbarLayout
                // The button's own text stores the toggle state. While it reads select_all, a tap
                // marks every row and switches the label to cancel_select_all. The next tap clears
                // every row and restores the label.
                if (includeToolbarLayout.tvToolbarRight1.text == getString(R.string.select_all)) {
                    includeToolbarLayout.tvToolbarRight1.text = getString(R.string.cancel_select_all)
                    for (category: FavoriteCategory? in adapter?.data.orEmpty()) {
                        category?.isSelect = true
                    }
                } else {
                    includeToolbarLayout.tvToolbarRight1.text = getString(R.string.select_all)
                    for (category: FavoriteCategory? in adapter?.data.orEmpty()) {
                        category?.isSelect = false
                    }
                }
                // Only flags on the existing objects changed, so the list is not replaced. A full
                // rebind is needed to redraw every checkbox.
                adapter?.notifyDataSetChanged()

            }
            R.id.tv_toolbar_right2 -> {
                val fidList = arrayListOf<Int>()
                var deleteStudyBookMarked = 0
                // Null rows are skipped, so they can never be deleted or counted.
                for (category: FavoriteCategory? in adapter?.data.orEmpty()) {
                    if (category == null) {
                        continue
                    }
                    if (category.isSelect) {
                        fidList.add(category.fid)
                        // study book entries refer to collections by fid offset by 60000
                        if (keepStudyBookCategories?.contains((category.fid + 60000).toString()) == true) {
                            deleteStudyBookMarked++
                        }
                    }
                }

                if (fidList.isNotEmpty()) {
                    var hintId: Int
                    // Example: three selected with one in a study book gives hint2. One selected
                    // that is in a study book gives hint1. Two selected with none in a study book,
                    // or one that is not in a study book, gives the plain title.
                    hintId = if (fidList.size > 1 && deleteStudyBookMarked > 0){
                        R.string.delete_collection_with_memorize_word_hint2
                    } else if (fidList.size == 1  && deleteStudyBookMarked == 1) {
                        R.string.delete_collection_with_memorize_word_hint1
                    } else {
                        R.string.delete_collection_hint_title
                    }
                    DialogFactory.showOptionalTitleDialog(
                        context = currentActivity,
                        titleRes = null,
                        messageRes = hintId,
                        confirmTxtRes = R.string.title_confirm,
                        onCancel = null,
                        onConfirm = { dialog ->
                            dialog.dismiss()
                            for (fid in fidList) {
                                // The view model is called once for each fid. The reload is
                                // launched on Main after the loop has issued every call.
                                viewModel.syncCollectionState(
                                    itemType!!,
                                    fid
                                )
                            }
                            launch(Dispatchers.Main) { loadCollections() }
                        })
                } else {
                    // With nothing selected, only the toast appears and no dialog is shown.
                    showToast(getString(R.string.please_choose_collection_need_delete))
                }
            }
        }
    }

    override fun initData3() {
        dataBinding.let {
            it.includeToolbarLayout.run {
                ivBack.visibility = View.GONE
                tvToolbarLeft1.visibility = View.VISIBLE
                tvToolbarLeft1.text = getString(R.string.title_complete)
                tvToolbarTitle.text = getString(R.string.title_edit)
                tvToolbarRight1.visibility = View.VISIBLE
                tvToolbarRight1.text = getString(R.string.select_all)
                tvToolbarRight2.visibility = View.VISIBLE
                tvToolbarRight2.setTextColor(ScreenApi.getContrastColor(this@CollectionEditActivity))
                tvToolbarRight2.text = getString(R.string.title_delete)
                tvToolbarLeft1.setOnClickListener(this@CollectionEditActivity)
                tvToolbarRight1.setOnClickListener(this@CollectionEditActivity)
                tvToolbarRight2.setOnClickListener(this@CollectionEditActivity)
            }
        }

        // If the extra is absent, the default of 1 is used.
        itemType = intent.getIntExtra("extra_item_type", 1)
        keepStudyBookCategories = DBStudyBookApi.getStudyBookTypes()
        launch(Dispatchers.Main) {
            loadCollections()
        }

        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    private suspend fun loadCollections(){
        // The loading dialog covers the database read. It is dismissed before the result is
        // checked.
        showLoading(R.string.loading)
        withContext(Dispatchers.IO){
            collectionList = DBCollectionApi.getCollectionList(itemType!!, gtypeId.toString() ?: "10010") as MutableList<FavoriteCategory?>?;
        }
        dismissLoadingDialog()
        // A null or empty result closes the editor, so deleting every category also leaves this
        // screen.
        if (collectionList.isNullOrEmpty()) {
            finishActivity()
        } else {
            // Passing a fresh list copy lets the adapter own its list while the category objects
            // stay shared. If initViews has not yet created the adapter, this ?. call does
            // nothing.
            adapter?.setNewInstance(collectionList?.toMutableList())
        }
    }

    override fun initViews() {
        dataBinding.run {
            substanceRv.layoutManager = LinearLayoutManager(currentActivity)
            adapter =
                CollectionEditAdapter()
            substanceRv.adapter = adapter
            substanceRv.addItemDecoration(
                DividerItemDecoration(
                    currentActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        // Stops here when no adapter exists.
        adapter?: return
            // syncs the select-all toggle text with the current selection
            fun initView() {
                val data = adapter?.data
                if (data != null) {
                    for (category: FavoriteCategory? in data) {
                        if (category == null || !category.isSelect) {
                            dataBinding.includeToolbarLayout.tvToolbarRight1.text =
                                getString(R.string.select_all)
                            return
                        }
                    }
                    dataBinding.includeToolbarLayout.tvToolbarRight1.text =
                        getString(R.string.cancel_select_all)
                    return
                }
                dataBinding.includeToolbarLayout.tvToolbarRight1.text =
                    getString(R.string.select_all)
            }

    }

    /**
     * An inner class, so rows can reach the activity and pass it to the rename listener.
     */
    inner class CollectionEditAdapter :
        BaseQuickAdapter<FavoriteCategory?, BaseDataBindingHolder<CollectionEditItemBinding>>(R.layout.collection_edit_item) {

        /**
         * Runs for every row that is bound. The listeners are created again on each bind, so they
         * always capture the category currently shown in that row.
         */
        override fun convert(holder: BaseDataBindingHolder<CollectionEditItemBinding>, item: FavoriteCategory?) {
            val category: FavoriteCategory = item ?: run {
                holder.setText(R.id.collection_name, " ${holder.layoutPosition}") //编辑状态的添加在这里设置数据
                return
            }
            val itemBinding =
                holder.dataBinding ?: return

            itemBinding.apply {
                // The checkbox only mirrors isSelect. Any change to the selection has to go
                // through the flag and a rebind.
                collectionSelectCb.isChecked = category.isSelect
                holder.setText(R.id.collection_name, category.name)
                // The count goes into a string resource, which is then converted through text2Html
                // so that any markup in the resource is shown as formatted text.
                holder.setText(
                    R.id.collection_item_num,
                    WelderexAppStringApi.text2Html(
                        context.getString(
                            R.string.collection_name_default_sub_num,
                            category.num
                        )
                    )
                )
                renameBtn.visibility = View.VISIBLE
                // The rename listener receives the adapter, the activity, the category and the
                // value 1.
                renameBtn.setOnClickListener(CollectionItemClickListener(this@CollectionEditAdapter, this@CollectionEditActivity, category, 1))
                // A tap anywhere on the row's content area is handled by the select listener for
                // this category.
                collectionContentLl.setOnClickListener(CollectionSelectClickListener(category, this, 1))
            }
        }
    }
}
