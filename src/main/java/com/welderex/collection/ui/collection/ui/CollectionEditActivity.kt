/*
 * Shows the favorite categories of one item type as a checkbox list where the user can select all,
 * delete the selected ones or rename one. initToolbar reads the item type from the intent and
 * starts getData, which loads the categories on IO and hands them to the adapter, or closes the
 * screen when none remain. Selection lives in each FavoriteCategory's isSelect, which the
 * select-all toggle, the row checkboxes and the delete handler all read or write. The adapter's
 * onSelectionChanged callback keeps the select-all label in step with the rows.
 */
package com.welderex.collection.ui.collection.ui

import android.view.View
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import cn.welderex.lib.welderex_lib_common_base.dialog.BaseDialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.ActivityCollectionLibEditBinding
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.dialog.CollectionDialogFactory
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionEditActivity : BaseViewBindingActivity<ActivityCollectionLibEditBinding>(),
    View.OnClickListener {

    private val viewModel: CollectionViewModel by viewModels()

    /**
     * Every use goes through ?., so any call made before initRecyclerView creates the adapter does
     * nothing; getData only fills the list once the adapter exists.
     */
    private var adapter: CollectionEditAdapter? = null
    
    override fun getLayoutId(): Int = R.layout.activity_collection_lib_edit

    override fun initViews() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                // 完成
                finish()
            }

            R.id.tv_toolbar_right1 -> {
                // 全选/取消全选
                val dataBinding = getDataBinding()
                // The toggle decides its direction from the button's current label, not from the
                // data, so the label must always match the rows; onSelectionChanged keeps the two
                // in step.
                if (dataBinding.layoutToolbarBd.tvToolbarRight1.text == getString(R.string.select_all)) {
                    // 全选
                    dataBinding.layoutToolbarBd.tvToolbarRight1.text = getString(R.string.cancel_select_all)
                    adapter?.data?.forEach { it.isSelect = true }
                } else {
                    // 取消全选
                    dataBinding.layoutToolbarBd.tvToolbarRight1.text = getString(R.string.select_all)
                    adapter?.data?.forEach { it.isSelect = false }
                }
                // Rebinds every row so each checkbox shows the new isSelect; convert detaches the
                // listener before setting isChecked, so this rebind does not fire
                // onSelectionChanged.
                adapter?.notifyDataSetChanged()
            }

            R.id.tv_toolbar_right2 -> {
                val list = ArrayList<Int>()

                // 需要删除的收藏fid
                var memorizedCount = 0
                // Collects the fid of every selected row and counts those whose memorized key is
                // present; the key is 60000 plus the fid as a string, e.g. fid 12 gives "60012".
                adapter?.data?.forEach {
                    if (it.isSelect) {
                        list.add(it.fid)
                        if (memorizedKeys.contains((60000+it.fid).toString())) {
                            memorizedCount++
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    // More than one selected with any memorized picks hint2; exactly one selected
                    // that is memorized picks hint1; anything else, e.g. three selected and none
                    // memorized, gets the plain confirmation.
                    val msg: Int = when {
                        list.size > 1 && memorizedCount > 0 -> {
                            R.string.delete_collection_with_memorize_word_hint2
                        }

                        list.size == 1 && memorizedCount == 1 -> {
                            R.string.delete_collection_with_memorize_word_hint1
                        }

                        else -> {
                            R.string.delete_collection_hint_title
                        }
                    }
                    // Nothing is removed until the user confirms; each fid is then removed one at
                    // a time and the list is reloaded, which closes the screen if the last
                    // category was deleted.
                    BaseDialogFactory.showMessageDialog(this@CollectionEditActivity,
                        msg, R.string.title_confirm) {
                        it?.dismiss()
                        list.forEach { fid ->
                            DBCollectionApi.removeCollectionFid(itemType!!, fid)
                        }
                        launch(Dispatchers.Main) {
                            getData()
                        }
                    }
                } else {
                    // With nothing selected only a toast is shown and no dialog opens.
                    WelderexAppUiApi.showToast(getString(R.string.please_choose_collection_need_delete))
                }
            }
        }
    }

    override fun initToolbar() {
        val dataBinding = getDataBinding()
        dataBinding.layoutToolbarBd.ivBack.visibility = View.GONE
        dataBinding.layoutToolbarBd.tvToolbarLeft1.visibility = View.VISIBLE
        dataBinding.layoutToolbarBd.tvToolbarLeft1.text = getString(R.string.title_complete)
        dataBinding.layoutToolbarBd.tvToolbarTitle.text = getString(R.string.title_edit)
        dataBinding.layoutToolbarBd.tvToolbarRight1.visibility = View.VISIBLE
        dataBinding.layoutToolbarBd.tvToolbarRight1.text = getString(R.string.select_all)
        dataBinding.layoutToolbarBd.tvToolbarRight2.visibility = View.VISIBLE
        dataBinding.layoutToolbarBd.tvToolbarRight2.setTextColor(WelderexAppUiApi.getCompatColor(R.color.color_red))
        dataBinding.layoutToolbarBd.tvToolbarRight2.text = getString(R.string.title_delete)
        dataBinding.layoutToolbarBd.tvToolbarLeft1.setOnClickListener(this)
        dataBinding.layoutToolbarBd.tvToolbarRight1.setOnClickListener(this)
        dataBinding.layoutToolbarBd.tvToolbarRight2.setOnClickListener(this)

        // Falls back to type 1 when the extra is missing; delete, rename and getData all rely on
        // this being set first.
        itemType = intent.getIntExtra("extra_item_type", 1)

        memorizedKeys = emptyList()
        launch(Dispatchers.Main) {
            getData()
        }
    }

    /**
     * Stays null until initToolbar runs, so the itemType!! uses would throw if reached earlier.
     */
    private var itemType: Int? = null
    /**
     * Read once when the activity is constructed and passed to the loader as a string.
     */
    private val gtypeId: Int = WelderexAppEnvApi.getGtypeId()
    private var categories: MutableList<FavoriteCategory>? = null

    /**
     * The loading dialog covers only the IO load; the unchecked cast requires the loader to return
     * a non-null mutable list.
     */
    private suspend fun getData() {
        showLoadingDialog(R.string.loading)
        withContext(Dispatchers.IO) {
            categories = (viewModel.loadCollectionList(itemType!!, gtypeId.toString()) as MutableList<FavoriteCategory>)
        }
        dismissLoadingDialog()
        // An empty result finishes the activity instead of showing an empty list.
        if (categories?.isNotEmpty() == true) {
            adapter?.setNewData(categories!!)
        } else {
            finish()
        }
    }

    /**
     * Keys checked by the delete handler, in the 60000-plus-fid form.
     */
    private var memorizedKeys: List<String> = emptyList()

    override fun initRecyclerView() {
        val dataBinding = getDataBinding()
        dataBinding.substanceRv.layoutManager = LinearLayoutManager(this)
        // Starts with no data; rows arrive through setNewData in getData or after a rename.
        adapter = CollectionEditAdapter(R.layout.collection_edit_lib_item, null)
        dataBinding.substanceRv.adapter = adapter
        dataBinding.substanceRv.addItemDecoration(
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        // Recomputes the label from all rows after every checkbox change: the cancel label shows
        // only when every row is selected, and because all() is true on an empty list, an empty
        // list also shows it.
        adapter?.onSelectionChanged = {
            // 子项选择状态改变时更新全选按钮状态
            val binding = getDataBinding()
            val dataList = adapter?.data
            if (dataList != null && dataList.all { it.isSelect == true }) {
                binding.layoutToolbarBd.tvToolbarRight1.text = getString(R.string.cancel_select_all)
            } else {
                binding.layoutToolbarBd.tvToolbarRight1.text = getString(R.string.select_all)
            }
        }
    }
    
    // Adapter for collection editing
    inner class CollectionEditAdapter(layoutResId: Int, data: MutableList<FavoriteCategory>?) :
        BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(layoutResId, data) {
            
        /**
         * Assigned in initRecyclerView and invoked after each checkbox change.
         */
        var onSelectionChanged: (() -> Unit)? = null
        
        override fun convert(helper: BaseViewHolder, item: FavoriteCategory) {
            helper.setText(R.id.tv_substance_name, item.name)
            // 记住移除原来的添加， 避免重复添加监听器
            helper.getView<CheckBox>(R.id.cb_select).setOnCheckedChangeListener(null)
            // The listener is already detached, so setting the state of a recycled holder does not
            // write into the item it showed before.
            helper.getView<CheckBox>(R.id.cb_select).isChecked = item.isSelect
            helper.getView<CheckBox>(R.id.cb_select).setOnCheckedChangeListener { _, isChecked ->
                item.isSelect = isChecked
                onSelectionChanged?.invoke()
            }
            // A rename with an empty name is ignored. A failed rename shows the name-exists toast.
            // A successful rename reloads the list.
            helper.getView<View>(R.id.ll_lookup).setOnClickListener {
                // 重命名
                CollectionDialogFactory.showInputDialog(
                    this@CollectionEditActivity, 
                    R.string.rename_substance, R.string.title_confirm) { collectionName: String ->
                    if (collectionName.isNotEmpty()) {
                        // 重命名分类
                        if (DBCollectionApi.renameCollectionFid(itemType!!, item.fid, collectionName)) {
                            // 重新加载分类
                            this@CollectionEditActivity.launch(Dispatchers.Main) {
                                // Reloads on IO, then replaces the list in one notified update. A null
                                // result leaves the list empty.
                                val categories = withContext(Dispatchers.IO) {
                                    // The safe cast turns a null or non-mutable result into null
                                    // instead of throwing.
                                    viewModel.loadCollectionList(itemType!!, gtypeId.toString()) as? MutableList<FavoriteCategory>
                                }
                                setNewData(categories ?: mutableListOf())
                            }
                        } else {
                            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                        }
                    }
                }
            }
        }
    }
}
