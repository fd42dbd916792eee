/*
 * Shows the collection categories of one item type as a selectable list, with a toolbar to select
 * or clear all rows and to delete the selected categories after confirmation. initData2 sets up
 * the toolbar, reads the item type, loads the study-book type names, then calls getData, which
 * queries the database on the IO dispatcher and either fills the adapter or finishes the host
 * activity when nothing is left. itemType, gtypeId and the adapter are shared with the rename
 * handler and the row click listeners. The list shows only if initView has already created the
 * adapter, because results go through the nullable adapter reference.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityCollectionEditBinding
import cn.telleto.android.digitize.databinding.CollectionEditItemBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel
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
import welderex.callback.DispatchRunnable3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 收藏夹编辑
 */
class CollectionCategoryEditFragment : BaseVmDbFragment<BaseViewModel, ActivityCollectionEditBinding>(),
    View.OnClickListener {

    /**
     * Created in initView; every use goes through a null-safe call, so before that point selection
     * and list updates do nothing.
     */
    private var collectionAdapter: CollectionEditAdapter? = null

    /**
     * Scoped to the host activity, so its state outlives this fragment; deletion goes through
     * syncCollectionState once per selected category id.
     */
    internal val collectionViewModel: CollectionViewModel by activityViewModels()
    /**
     * Set to false when the user leaves through the left toolbar button, so the activity-scoped
     * state ends edit mode.
     */
    private val collectionEditViewModel: CollectionEditViewModel by activityViewModels()

    /**
     * Read with !! by deletion and by the rename handler, so it must be set in initData2 before
     * either can run.
     */
    internal var itemType: Int? = null
    /**
     * Study-book type strings; deletion checks each selected fid offset by 60000 as a string
     * against them, e.g. fid 5 is looked up as "60005".
     */
    private var collectionNames: ArrayList<String>? = null
    private var categories: MutableList<FavoriteCategory>? = null
    /**
     * Read once when the fragment is constructed and passed as a string to every list query.
     */
    internal val gtypeId: Int = WelderexAppEnvApi.getGtypeId()

    override fun initView2() {
    }

    override fun initData2() {
        setupToolbar()
        // Defaults to 1 both when the key is absent and when there are no arguments at all.
        itemType = arguments?.getInt("extra_item_type", 1) ?: 1

        collectionNames = DBStudyBookApi.getStudyBookTypes()

        // Runs after itemType is set, because the query uses it.
        getData()
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun initView() {
        dataBinding.substanceRv.layoutManager = LinearLayoutManager(context)
        collectionAdapter = CollectionEditAdapter()
        dataBinding.substanceRv.adapter = collectionAdapter
        dataBinding.substanceRv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_toolbar_left1 -> {
                collectionEditViewModel.isEditMode.postValue(false)
                findNavController().navigateUp()
            }

            R.id.tv_toolbar_right1 -> {
                val binding = dataBinding.includeToolbarLayout
                // The label text is the only record of the select-all state, which is why
                // onConfigurationChanged restores it after rebuilding the toolbar.
                if (binding.tvToolbarRight1.text == getString(R.string.select_all)){
                    binding.tvToolbarRight1.text = getString(R.string.cancel_select_all)
                    collectionAdapter?.data?.forEach { it.isSelect = true }
                } else {
                    binding.tvToolbarRight1.text = getString(R.string.select_all)
                    collectionAdapter?.data?.forEach { it.isSelect = false }
                }
                // A full refresh is used because every row's checkbox may have changed.
                collectionAdapter?.notifyDataSetChanged()
            }

            R.id.tv_toolbar_right2 -> {
                val deleteList = ArrayList<Int>()
                var statusBookNum = 0
                collectionAdapter?.data?.forEach {
                    if (it.isSelect) {
                        deleteList.add(it.fid)
                        // Counts selected categories that also have a study-book entry, which
                        // picks the warning text below.
                        if(collectionNames?.contains((it.fid + 60000).toString()) == true) {
                            statusBookNum ++
                        }
                    }
                }
                //删除选中的收藏夹
                if (deleteList.isNotEmpty()) {
                    // For example, 3 selected with 1 matching gives hint2; 1 selected that matches
                    // gives hint1; 2 selected with no match gives the generic title.
                    val hintId = when {
                        deleteList.size > 1 && statusBookNum > 0 -> R.string.delete_collection_with_memorize_word_hint2
                        deleteList.size == 1 && statusBookNum == 1 -> R.string.delete_collection_with_memorize_word_hint1
                        else -> R.string.delete_collection_hint_title
                    }
                    DialogFactory.showOptionalTitleDialog1(context, null, hintId, R.string.title_confirm, null) {
                        it?.dismiss()
                        // Deletion happens only after the user confirms, and getData then reloads,
                        // which finishes the host activity if no categories remain.
                        deleteList.forEach { categoryId ->
                            collectionViewModel.syncCollectionState(itemType!!, categoryId )
                        }
                        getData()
                    }
                } else {
                    showToast(getString(R.string.please_choose_collection_need_delete))
                }
            }
        }
    }

    /**
     * 横竖屏切换，更新 toolbar UI
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This reapplies the toolbar text, visibility and listeners for the new orientation. The
        // select-all label keeps the text it had before the change.
        val right1Text = dataBinding.includeToolbarLayout.tvToolbarRight1.text
        setupToolbar()
        dataBinding.includeToolbarLayout.tvToolbarRight1.text = right1Text
    }

    private fun setupToolbar() {
        val binding = dataBinding.includeToolbarLayout
        binding.ivBack.visibility = View.GONE
        binding.tvToolbarLeft1.visibility = View.VISIBLE
        binding.tvToolbarLeft1.text = getString(R.string.title_complete)
        binding.tvToolbarTitle.text = getString(R.string.title_edit)

        binding.tvToolbarRight1.visibility = View.VISIBLE
        binding.tvToolbarRight1.text = getString(R.string.select_all)

        binding.tvToolbarRight2.visibility = View.VISIBLE
        binding.tvToolbarRight2.setTextColor(ScreenApi.getContrastColor(requireContext()))
        binding.tvToolbarRight2.text = getString(R.string.title_delete)

        binding.tvToolbarLeft1.setOnClickListener(this)
        binding.tvToolbarRight1.setOnClickListener(this)
        binding.tvToolbarRight2.setOnClickListener(this)

        binding.toolBar?.post(DispatchRunnable3(13, this, binding))
    }

    /**
     * 加载收藏夹数据
     */
    private fun getData() {
        // The database query runs on the IO dispatcher; adapter and activity calls happen back on
        // the main thread.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // The hard cast throws if the returned list is not a MutableList.
                categories = DBCollectionApi.getCollectionList(itemType ?: 1, gtypeId.toString() ?: "10010") as MutableList<FavoriteCategory>
            }
            notifyHostActivity()

                // An empty or missing result closes the host activity instead of showing an empty
                // list.
                if (!categories.isNullOrEmpty()) {
                    collectionAdapter?.setNewData(categories!!)
                } else {
                    finishHostActivity()
                }
        }
    }

    /**
     * Declared inner so each row's listeners can receive this fragment.
     */
    inner class CollectionEditAdapter : BaseQuickAdapter<FavoriteCategory, BaseDataBindingHolder<CollectionEditItemBinding>>(R.layout.collection_edit_item, null) {
        override fun convert(helper: BaseDataBindingHolder<CollectionEditItemBinding>, item: FavoriteCategory) {
            // If the holder has no binding, the row stays unbound.
            val itemBinding = helper.dataBinding ?: return
            // Written on every bind because recycled rows would otherwise keep another item's
            // checkbox state.
            itemBinding.collectionSelectCb.isChecked = item.isSelect
            helper.setText(R.id.collection_name, item.name)
            helper.setText(R.id.collection_item_num, WelderexAppStringApi.text2Html(context.getString(R.string.collection_name_default_sub_num, item.num)))

            // 重命名 按钮
            itemBinding.renameBtn.visibility = View.VISIBLE
            // The listener receives this adapter and the fragment, so a rename can reload the list
            // through them.
            val clickListener = CollectionItemClickListener(this, this@CollectionCategoryEditFragment,
                item, 0)

            itemBinding.renameBtn.setOnClickListener(clickListener)

            //选择
            itemBinding.collectionContentLl.setOnClickListener(CollectionSelectClickListener(item, itemBinding, 0))
        }
    }
}
