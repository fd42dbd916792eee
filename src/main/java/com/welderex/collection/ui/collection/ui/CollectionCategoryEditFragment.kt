/*
 * Shows the favorite categories of one item type as an editable list where the user can select all
 * or none, delete the selected entries and rename single entries. initView builds the RecyclerView
 * and an empty adapter, and initData2 sets up the toolbar, reads the item type and loads the list
 * on the IO dispatcher. The loaded list then fills the adapter, or the host activity is finished
 * if the list is empty. The isSelect flag on each FavoriteCategory is state shared by the row
 * checkboxes, the select-all toggle and the delete action. Renaming is handed to
 * CollectionRenameCallback, which reads itemType, collectionViewModel and gtypeId, so those
 * members are internal.
 */
package com.welderex.collection.ui.collection.ui

import android.content.res.Configuration
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welderex.lib.welderex_lib_common_base.dialog.BaseDialogFactory
import com.welderex.collection.ui.dialog.CollectionDialogFactory
import com.welderex.log.api.WelderexLogApi
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.ActivityCollectionLibEditBinding
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.vm.CollectionEditViewModel
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionCategoryEditFragment : BaseViewBindingFragment<ActivityCollectionLibEditBinding>(),
    View.OnClickListener {

    /**
     * Set in initData2 and read by the delete action and by CollectionRenameCallback, so it must
     * be set before either can run.
     */
    internal var itemType: Int? = null
    private var categories: MutableList<FavoriteCategory>? =null
    internal val collectionViewModel by activityViewModels<CollectionViewModel>()
    private val editViewModel by activityViewModels<CollectionEditViewModel>()
    private var adapter: CollectionEditAdapter? = null
    /**
     * Read once when the fragment is created and passed as a string to every loadCollectionList
     * call.
     */
    internal val gtypeId = WelderexAppEnvApi.getGtypeId()

    override fun getLayoutId(): Int = R.layout.activity_collection_lib_edit

    override fun initViews() {}

    override fun initView() {
        binding.substanceRv.layoutManager = LinearLayoutManager(context)
        // Starts with no data; rows appear only after initData2 finishes loading.
        adapter = CollectionEditAdapter(R.layout.collection_edit_lib_item, null)
        binding.substanceRv.adapter = adapter
        binding.substanceRv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun initData2() {
        setupToolbar()

        // Falls back to 1 both when the argument is absent and when there are no arguments at all.
        itemType = arguments?.getInt("extra_item_type", 1) ?: 1
        // The query runs on the IO dispatcher, and the result is applied on Main because it
        // touches the adapter and the host activity.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                categories = collectionViewModel.loadCollectionList(itemType ?: 1, gtypeId.toString()) as MutableList<FavoriteCategory>
            }
            // The host activity is notified after every load, before it is checked whether
            // anything is left to show.
            notifyHostActivity()
            if(!categories.isNullOrEmpty()) {
                adapter?.setNewData(categories!!)
            } else {
                // An empty result closes the host activity, so deleting the last category also
                // closes this screen.
                finishHostActivity()
            }
        }
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Clears the loading flag in the shared edit view model before going back up the
        // navigation stack.
        if (id == R.id.tv_toolbar_left1) {
            editViewModel.loading.postValue(false);
            NavHostFragment.findNavController(this).navigateUp()
        } else if (id == R.id.tv_toolbar_right1) {
            val layoutToolbarBd = binding.layoutToolbarBd
            // The toggle state is read from the button's own label. If it shows select_all, every
            // row is marked selected and the label flips; otherwise every row is cleared. With
            // three rows, the first tap selects all three.
            if (layoutToolbarBd.tvToolbarRight1.text == getString(R.string.select_all)) {
                layoutToolbarBd.tvToolbarRight1.text = getString(R.string.cancel_select_all)
                adapter?.data?.forEach {
                    it.isSelect = true
                }
            } else {
                layoutToolbarBd.tvToolbarRight1.text = getString(R.string.select_all)
                adapter?.data?.forEach {
                    it.isSelect = false
                }
            }
            // Needed so that convert binds the checkboxes again from the changed isSelect flags.
            adapter?.notifyDataSetChanged()
        } else if (id == R.id.tv_toolbar_right2) {
            val delFids = ArrayList<Int>()
            adapter?.data?.forEach {
                if (it.isSelect) delFids.add(it.fid)
            }
            if (delFids.isNotEmpty()) {
                val itemCount= delFids.size
                val cardCount= delFids.size
                // The deletion happens only inside the confirm callback; dismissing the dialog any
                // other way leaves the data unchanged.
                BaseDialogFactory.showMessageDialog(context,
                    R.string.delete_collection_hint_title, R.string.title_confirm) { dialog ->
                    dialog?.dismiss()
                    delFids.forEach {
                        // Each removal is made one at a time on the calling thread, and all of
                        // them finish before the reload begins.
                        DBCollectionApi.removeCollectionFid(itemType!!, it)
                    }
                    // Reloads the list in the same way as initData2, so an emptied list also
                    // finishes the host activity here.
                    launch(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            categories = collectionViewModel.loadCollectionList(itemType ?: 1, gtypeId.toString()) as MutableList<FavoriteCategory>
                        }
                        notifyHostActivity()
                        if(!categories.isNullOrEmpty()) {
                            adapter?.setNewData(categories!!)
                        } else {
                            finishHostActivity()
                        }
                    }
                }
            } else {
                WelderexAppUiApi.showToast(getString(R.string.please_choose_collection_need_delete))
            }
        }
    }

    /**
     * Also called from onConfigurationChanged, and each call resets the right button label to
     * select_all.
     */
    fun setupToolbar() {
        val layoutToolbarBd = binding.layoutToolbarBd
        layoutToolbarBd.ivBack.visibility = View.GONE
        layoutToolbarBd.tvToolbarLeft1.visibility = View.VISIBLE
        layoutToolbarBd.tvToolbarLeft1.text = getString(R.string.title_complete)
        layoutToolbarBd.tvToolbarTitle.text = getString(R.string.title_edit)
        layoutToolbarBd.tvToolbarRight1.visibility = View.VISIBLE
        layoutToolbarBd.tvToolbarRight1.text = getString(R.string.select_all)
        layoutToolbarBd.tvToolbarRight2.visibility = View.VISIBLE
        layoutToolbarBd.tvToolbarRight2.setTextColor(WelderexAppUiApi.getCompatColor(R.color.color_red))
        layoutToolbarBd.tvToolbarRight2.text = getString(R.string.title_delete)
        layoutToolbarBd.tvToolbarLeft1.setOnClickListener(this)
        layoutToolbarBd.tvToolbarRight1.setOnClickListener(this)
        layoutToolbarBd.tvToolbarRight2.setOnClickListener(this)
        // The height is read inside post so that the toolbar has been measured; the value is only
        // logged.
        layoutToolbarBd.toolBar?.post {
            val msi = layoutToolbarBd.toolBar?.measuredHeight
            WelderexLogApi.debug(logTag, "[initData2]measuredHeight:$msi")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The toolbar is set up again on configuration change; the right button's label keeps
        // the text it had before the change.
        val right1Text = binding.layoutToolbarBd.tvToolbarRight1.text
        setupToolbar()
        // Puts back the label saved before setupToolbar reset it, so the select-all toggle keeps
        // its state across the change.
        binding.layoutToolbarBd.tvToolbarRight1.text = right1Text
    }

    /**
     * An inner class so that convert can use the fragment's context and pass the fragment to the
     * rename callback.
     */
    inner class CollectionEditAdapter(layoutResId: Int, data: MutableList<FavoriteCategory>?) :
        BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: FavoriteCategory) {
            helper.setText(R.id.tv_collection_name, item.name)

            helper.getView<View>(R.id.tv_collection_rename).setOnClickListener {
                CollectionDialogFactory.showInputDialog(context, R.string.title_category_rename_hint,
                    R.string.title_confirm,
                    CollectionRenameCallback(this@CollectionCategoryEditFragment, item, this)
                )
            }

            val cbDelete = helper.getView<CheckBox>(R.id.cb_delete)
            // The new listener is set before isChecked. Otherwise, on a recycled row, the previous
            // item's listener would write this item's state into the other item's flag.
            cbDelete.setOnCheckedChangeListener { _, _ ->
                item.isSelect = cbDelete.isChecked
            }
            cbDelete.isChecked = item.isSelect
        }
    }
}
