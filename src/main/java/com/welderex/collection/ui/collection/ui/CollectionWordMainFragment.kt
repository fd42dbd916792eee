/*
 * Shows the words collected in one item, identified by itemId, and lets the user sort them, change
 * how they are shown, label a word, mark it mastered or delete it. loadData reads the words
 * through the shared CollectionViewModel on the IO dispatcher. For the two merging sort codes it
 * folds title groups that share a title into one group, then numbers every sub-item and hands the
 * list to CollectionEnglishWordContentAdapter on the main thread. The toolbar's manage button
 * opens PopupWindowCollectionItemManager, whose callbacks change persisted preferences, call
 * loadData again or open other screens. Tapping a word opens PopupWindowCollectionItemSetting,
 * whose callbacks write to DBCollectionApi and refresh the adapter.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welderex.lib.welderex_lib_common_base.dialog.BaseDialogFactory
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import cn.welderex.lib.welderex_lib_common_base.tools.BaseScreenUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBinding
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBinding
import com.welderex.collection.databinding.LayoutFooterCollectionEmptyBinding
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.pref.CollectionPreferenceApi
import com.welderex.collection.ui.collection.adapter.CollectionEnglishWordContentAdapter
import com.welderex.collection.ui.collection.adapter.expandAll
import com.welderex.collection.ui.dialog.CollectionDialogFactory
import com.welderex.collection.ui.dialog.DialogCollectionShowSetting
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.extension.gone
import com.welderex.framework.repo.extension.visible
import com.welderex.log.api.WelderexLogApi
import welderex.callback.CollectionWordMainClickListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the click listener for the toolbar's back and manage views, which setupToolbar
 * binds and onClick dispatches by view id.
 */
class CollectionWordMainFragment : BaseViewBindingFragment<CollectionLibSubstanceEditFragmentBinding>(), View.OnClickListener {
    /**
     * Persisted sort code; loadData compares it with "10010" and "10011" to choose merging and
     * title order, and the sort dialog writes it before reloading.
     */
    private var sortType by CollectionPreferenceApi("048_2", "10012")
    /**
     * Persisted set of codes, with six defaults, that becomes the adapter's expandedSet;
     * updateCheckedWords rewrites it under the same key.
     */
    private val checkType by CollectionPreferenceApi(
        "049_5",
        setOf(
            "10017",
            "10023",
            "10021",
            "10019",
            "10020",
            "10022"
        )
    )

    /**
     * Scoped to the host activity, so the loaded list posted to collectionItems and cachedWords
     * are shared with the activity and its other fragments.
     */
    internal val viewModel: CollectionViewModel by activityViewModels()


    /**
     * Holds only the newest load coroutine, so onDestroyView can cancel it before the binding goes
     * away.
     */
    private var loadJob: Job? = null

    /**
     * Read from the "extra_gtype" argument; initData2 falls back to WelderexAppEnvApi.atypeId when
     * it is null.
     */
    private var gType: String? = null
    /**
     * Set from outside the class; onResume consumes it once and reloads.
     */
    internal var needReload = false

    internal var itemId: Int? = null
    internal var itemName: String? = null
    /**
     * The last loaded, possibly merged list; loadData writes it on IO, and the show-setting dialog
     * later scans it for pinyin.
     */
    private var wordList: List<MultiItemEntity>? = null

    private var contentAdapter: CollectionEnglishWordContentAdapter? = null

    /**
     * Assigned in initData2 and again on every configuration change, so the scroll in loadData
     * always reads the current manager.
     */
    private lateinit var layoutManager: LinearLayoutManager

    private var itemManagerPopup: PopupWindowCollectionItemManager? = null
    private var itemSettingPopup: PopupWindowCollectionItemSetting? = null

    /**
     * Can be called again at any time (sort change, delete, resume); each call launches a fresh
     * load and reinstalls the word-popup callback on the adapter.
     */
    fun loadData() {
        if (!isAdded) {
            WelderexLogApi.error("CollectionWordMainFragment", "Fragment not attached to Activity, cannot get data")
            return
        }

        var itemNum = 0
        // Launched on Main so showLoading, the adapter updates and hideLoading run on the UI
        // thread, while the database work is moved into the withContext block.
        loadJob = lifecycleScope.launch(Dispatchers.Main) {
            showLoading(R.string.loading)

            // wordList is written inside this block and read after withContext returns, so the
            // main-thread code always sees the finished list. When itemList is null, wordList
            // keeps whatever the previous load left in it.
            withContext(Dispatchers.IO) {
                val itemList = viewModel.loadCollectionWords(1, itemId, sortType, gType)
                if (itemList != null) {
                    // Merging path. Entries that are not title groups fail the safe cast and are
                    // dropped. Example: two groups titled "A" with num "3" and "2" and with 3 and
                    // 2 sub-items become one "A" group with num "5" and 5 sub-items, the ones
                    // already stored listed first.
                    if (sortType == "10010" || sortType == "10011") {
                        // 用于存储合并后的结果
                        val mergedData = mutableMapOf<String, CollectionSubstanceSubitemTitle<IInsideWord>>()

                        // 遍历原始 MultiItemEntity 数据
                        itemList.forEach { multiItemEntity ->
                            val entity = multiItemEntity as? CollectionSubstanceSubitemTitle<IInsideWord>
                            // The first group seen for a title is stored as is and then changed in
                            // place by every later group with the same title.
                            if (entity != null) {
                                // 如果 title 已存在，则合并数据
                                if (mergedData.containsKey(entity.title)) {
                                    WelderexLogApi.error(logTag,"DEDEDE${entity.itemType}")
                                    // 更新已有的标题项
                                    val existingSecond = mergedData[entity.title]
                                    // Both lookups return the same map entry, so its old num is
                                    // read before it is overwritten; a null or non-numeric num
                                    // counts as 0.
                                    val entityC2ColumnBaseSecond = mergedData[entity.title]

                       
                                    entityC2ColumnBaseSecond?.num = ((existingSecond?.num?.toIntOrNull() ?: 0) + (entity.num?.toIntOrNull() ?: 0)).toString()

                            

                                    val list = mutableListOf<CollectionSubstanceSubitemOne<IInsideWord>>()
                                    if (existingSecond != null) {
                                        list.addAll(existingSecond.subItems?:ArrayList())
                                    }
                                    list.addAll(entity.subItems?:ArrayList())

                                    entityC2ColumnBaseSecond?.subItems = list
                                } else {
                                    // 如果 title 不存在，则直接添加
                                    mergedData[entity.title] = entity
                                }

                        

                            }
                        }

                        // 按标题排序后存入 wordList
                        if (sortType == "10010")
                            // Titles are compared as strings, ascending for "10010" and descending
                            // for the other merging code.
                            wordList = mergedData.values.toList().sortedBy { it.title }.toMutableList()
                        else
                            wordList = mergedData.values.toList().sortedByDescending { it.title }.toMutableList()

                    } else {
                        // All other sort codes keep the groups in the order the view model
                        // returned them.
                        wordList= itemList
                    }

                    // The counter runs across all groups, so positions are 1-based and continuous:
                    // groups with 2 and 3 sub-items get 1, 2 and then 3, 4, 5.
                    var index = 0
                    wordList?.forEach {
                        // Assumes every entry of wordList is a title group; the merging path
                        // guarantees this, the plain path relies on loadCollectionWords.
                        it as CollectionSubstanceSubitemTitle<IInsideWord>
                        it.subItems.forEach { subItems ->
                            subItems.position = ++index
                        }
                        itemNum += it.num!!.toInt()
                    }
                }
            }

            // A null or empty list hides the share button and the footer bar and clears the
            // adapter, which then shows the empty view set in initData2.
            if (!wordList.isNullOrEmpty()) {
                setupToolbar(true)
                // The footer bar stays hidden inside TabletCollectionActivity, as in initView.
                if (activity !is TabletCollectionActivity) binding.includeFooterAction.root.visible()
              
                // The stored label is compared with each word's uwid, both here for the scroll
                // target and in the adapter through gType, to mark the labelled word.
                val labelType=DBCollectionApi.findWordLabel(1, itemId.toString())
                contentAdapter?.apply {
                    this.expandedSet = checkType
                    this.gType=labelType

                }
                contentAdapter?.setNewData(wordList?.toMutableList())
                // The search below looks for sub-items in the adapter's data, so it has to run
                // after the groups are expanded.
                contentAdapter?.expandAll()
                // Stays null when no word matches the label, and then no scroll happens.
                var position = Ref.ObjectRef<Int>()
                // A copy of the adapter data, so the IO search does not read the live list while
                // the UI changes it.
                val substanceItemList4check=contentAdapter?.data?.toList()
                this@CollectionWordMainFragment.launch(Dispatchers.Main) {
                    async(Dispatchers.IO) {
                        substanceItemList4check?.let {
                            it.forEachIndexed { index, multiItemEntity ->
                                if (multiItemEntity is CollectionSubstanceSubitemOne<*> && multiItemEntity.subData?.uwid==labelType) {
                                    position.element =
                                        index
                                    // Leaves the whole let block at the first match, so the first
                                    // word with the label wins.
                                    return@let

                                }
                            }
                        }
                    }.await()

                    // Posted so the scroll runs after the RecyclerView has laid out the new data;
                    // offset 0 puts the word at the top.
                    binding.contentRv.post {
                        val manager = layoutManager
                        position.element?.let { manager.scrollToPositionWithOffset(it, 0) }
                    }
                }
            } else {
                setupToolbar(false)
                contentAdapter?.setNewData(null)
                binding.includeFooterAction.root.gone()
            }

            // postValue is used because observers may be on another thread; the same list,
            // possibly null, is published on both paths.
            viewModel.collectionItems.postValue(wordList)

            hideLoading()
        }

        // Without an adapter there is nowhere to install the word popup, so the rest is skipped.
        // The assignment runs right after the launch and does not wait for the load.
        contentAdapter ?: return

        // 元素功能弹框
        contentAdapter!!.showEnglishWordSetting = { view, item, pPosition, cPosition ->

            item as CollectionSubstanceSubitemOne<IInsideWord>
            if (itemSettingPopup == null) {
                // Created once and reused across taps; onDestroyView dismisses it and clears the
                // field, so the next tap builds a new one.
                itemSettingPopup = PopupWindowCollectionItemSetting(requireContext())
            }

            val isFav = contentAdapter?.gType== item.subData?.uwid


            val popup = itemSettingPopup

            popup?.apply {
                val itemData = item.subData!!
                val context = popup.context
                val binding = popup.binding

                // The helper returns an x and y pair, which is used as an absolute START|TOP
                // position so the popup sits next to the tapped row.
                val itemRect = BaseScreenUtils.calculatePopupOffset(view, popup.contentView)
                popup.showAtLocation(view, Gravity.START or Gravity.TOP, itemRect[0], itemRect[1])

                popup.itemKey = itemData.uwid

                // The label row offers to cancel when the word is already labelled and to mark it
                // otherwise, with a gray or red tint to match.
                if (isFav) {
                    binding.collectLabelIv.setColorFilter(ContextCompat.getColor(context, R.color.base_gray))
                    binding.collectLabelTv.text = context.getString(R.string.cancel_position)

                } else {
                    binding.collectLabelIv.setColorFilter(ContextCompat.getColor(context, R.color.color_red))
                    binding.collectLabelTv.text = context.getString(R.string.mark_position)
                }

                binding.collectMasterLl.visible()
                // 4 表示已熟练
                if (itemData.familiar != 4) {
                    binding.collectMasterIv.setColorFilter(ContextCompat.getColor(context, R.color.collection_remark_word))
                    binding.collectMasterTv.text = context.getString(R.string.mark_master)
                } else {
                    binding.collectMasterIv.setColorFilter(ContextCompat.getColor(context, R.color.base_gray))
                    binding.collectMasterTv.text = context.getString(R.string.cancel_master)
                }

                // The popup itself handles the three rows' clicks; the callbacks assigned below
                // are reassigned on every tap, so they act on the word tapped last.
                binding.collectLabelLl.setOnClickListener(popup)
                binding.collectMasterLl.setOnClickListener(popup)
                binding.collectDeleteLl.setOnClickListener(popup)

            }

            itemSettingPopup?.onDeleteClick = { item ->
                BaseDialogFactory.showMessageDialog(
                    context,
                    R.string.delete_word_hint_title,
                    R.string.title_confirm
                ) { dialog ->
                    dialog?.dismiss()
                    // Removes just the one word from item itemId; on success the toast reports a
                    // count of 1 and loadData rebuilds the list.
                    val isSuccess = DBCollectionApi.removeCollectionWordList(
                        1,
                        itemId!!,
                        listOf(item!!)
                    )

                    if (isSuccess) {
                        showToast(
                            String.format(
                                getString(R.string.had_delete_words),
                                1,
                                getString(R.string.new_word)
                            ),
                        )
                        loadData()
                    } else {
                        showToast(getString(R.string.delete_fail))
                    }
                }
            }

            itemSettingPopup?.onLabelClick = {

                val uwid = if (it == true) {
                    // A true argument sets the label to this word's uwid, or to "" when it has
                    // none; any other value stores "", which clears the label.
                    if (item.subData?.uwid.isNullOrEmpty()) "" else item.subData?.uwid!!
                } else ""
                DBCollectionApi.updateWordLabel(1,item.subData?.fid.toString(),uwid)

                contentAdapter?.apply {
                    this.gType = uwid
                    // Only the tapped word's group and row are redrawn; gType was updated first,
                    // so the redraw uses the new label.
                    pPosition?.let { notifyItemChanged(it) }
                    cPosition?.let { notifyItemChanged(it) }
                }
            }

            itemSettingPopup?.onMasterClick = {
                DBCollectionApi.updateWordFamiliar(item.subData?.uwid!!,it.toString())

                item.subData?.familiar = it ?: 0
                contentAdapter?.notifyDataSetChanged()
            }

        }
    }

    /**
     * dataState only controls the share button; the title, back and manage views are set up the
     * same way in both cases.
     */
    private fun setupToolbar(dataState: Boolean) {
        binding.includeToolbarLayout.apply {
            tvToolbarTitle.text = itemName
            ivBack.visible()
            tvToolbarLeft1.gone()
            tvToolbarRight1.setOnClickListener(this@CollectionWordMainFragment)
            tvToolbarRight1.text = getString(R.string.title_manage)
            tvToolbarRight1.visible()
            tvToolbarRight2.text = getString(R.string.title_category_share)
            // The share button uses CollectionWordMainClickListener with code 0, while back and
            // manage go through onClick.
            tvToolbarRight2.setOnClickListener(CollectionWordMainClickListener(this@CollectionWordMainFragment,0))
            if (dataState) tvToolbarRight2.visible() else tvToolbarRight2.gone()

            ivBack.setOnClickListener(this@CollectionWordMainFragment)
        }
    }

    /**
     * Works on a copy of the stored set: add == true adds a non-null item, and any other add
     * value, null included, removes it. Example: {"10017","10023"} with ("10019", true) is saved
     * as all three codes.
     */
    fun updateCheckedWords(item: String?, add:Boolean?) {
        val checkType=this.checkType.toMutableSet()
        if(add==true){
            item?.let {
                checkType.add(item)
            }
        }else{
            checkType.remove(item)
        }
        CollectionPreferenceApi.putValue("049_5", checkType.toSet())
        // Reads the property again instead of using the local copy, so the adapter gets the set as
        // the preference delegate returns it after the write.
        contentAdapter?.expandedSet=this.checkType
        // 通知Adapter刷新数据
        contentAdapter?.notifyDataSetChanged()

    }


    /**
     * The adapter has to exist before loadData runs, because loadData installs the word popup
     * callback only when contentAdapter is set.
     */
    override fun initData2() {
      
        // When no gType argument was given, the app environment's atypeId is used as a string.
        contentAdapter = CollectionEnglishWordContentAdapter(viewModel,gType?:WelderexAppEnvApi.atypeId.toString())
        binding.contentRv.adapter = contentAdapter

        layoutManager= LinearLayoutManager(context)
        binding.contentRv.layoutManager = layoutManager

        val inflater = LayoutInflater.from(context)
        // The adapter shows this view whenever loadData clears it with setNewData(null).
        CollectionSubstanceLibEmptyLayoutBinding.inflate(inflater, binding.contentRv, false).apply {
            newWordEmpty.visible()
            newWordEmpty.setImageResource(R.drawable.empty_collect)
            contentAdapter?.setEmptyView(root)
        }

        val footerBinding = LayoutFooterCollectionEmptyBinding.inflate(layoutInflater, binding.contentRv, false)
        contentAdapter?.addFooterView(footerBinding.root)

        // First load; later loads come from sort changes, deletes and onResume.
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.collection_lib_substance_edit_fragment
    }

    /**
     * The footer bar starts hidden and loadData shows it only once words exist.
     */
    override fun initView() {
        binding.includeFooterAction.apply {
            root.gone()
            llActionMemorize.setOnClickListener(CollectionClickListener(this@CollectionWordMainFragment, 2))
            llActionAi.setOnClickListener(CollectionWordMainClickListener(this@CollectionWordMainFragment,1))
            llActionDictation.setOnClickListener(CollectionWordMainClickListener(this@CollectionWordMainFragment,2))
            llActionAutoplay.setOnClickListener(CollectionWordMainClickListener(this@CollectionWordMainFragment,3))
        }

       // In TabletCollectionActivity both bars stay hidden, and loadData keeps the footer hidden
       // there too.
       if(activity is TabletCollectionActivity){
           binding.includeToolbarLayout.root.gone()
           binding.includeFooterAction.root.gone()
       }
    }

    override fun initViews() {

    }

    companion object {
        /**
         * The three argument keys must match the ones onCreate reads.
         */
        fun newInstance(itemId: Int,itemName:String,gType:String?): CollectionWordMainFragment {
            return CollectionWordMainFragment().apply {
                val bundle = Bundle()
                bundle.putInt("extra_item_id", itemId)
                bundle.putString("extra_item_name",itemName)
                bundle.putString("extra_gtype",gType)
                arguments = bundle
            }
        }
    }

    /**
     * Dispatches only the views setupToolbar bound to this fragment; other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                activity?.finish()
            }

            R.id.tv_toolbar_right1 -> {
                // A new manager popup is built on each tap; its second argument tells it whether
                // the adapter currently has no data.
                itemManagerPopup = PopupWindowCollectionItemManager(
                    requireContext(),
                    contentAdapter?.data.isNullOrEmpty()
                )

                itemManagerPopup?.showAtAnchor(
                    1,
                    binding.includeToolbarLayout.tvToolbarRight1
                )
                itemManagerPopup?.apply {
                    // Whatever its name, this callback opens the sort dialog; a non-null choice is
                    // written to sortType and triggers a reload.
                    this.onDeleteClick = {
                        val dialog = CollectionDialogFactory.showSortSettingDialog(
                            activity,
                            1
                        )
                        dialog?.onSortSelected = {
                            if (it != null) {
                                sortType=it
                                loadData()
                            }
                        }
                    }

                    // Works out how to set up the show-setting dialog from the loaded words:
                    // whether any word has pinyin, whether any lacks it, and whether any cached
                    // word has more than one pron entry.
                    this.onMoveClick = {
                        val that = activity
                        var dialog: DialogCollectionShowSetting? = null

                        val hasPinyin=wordList.orEmpty().filterIsInstance<CollectionSubstanceSubitemTitle<*>>().any { title ->
                            title.subItems.orEmpty().any{
                                // A null sub-item yields null pinyin, so it never counts as having
                                // pinyin.
                                !(it?.subData?.insideData as? IInsideWord)?.pinyin.isNullOrEmpty()
                            }
                        }

                        val hasNoPinyin=wordList.orEmpty().filterIsInstance<CollectionSubstanceSubitemTitle<*>>().any { title ->
                            title.subItems.orEmpty().any{
                                // The explicit null check keeps null sub-items from counting as
                                // words without pinyin.
                                it != null && (it.subData?.insideData as? IInsideWord)?.pinyin.isNullOrEmpty()
                            }
                        }

                        val pronList=viewModel.cachedWords.map {
                            ((it.subData?.insideData as? IInsideWord))
                        }.mapNotNull { it?.pron }
                        val hasPolyphonic=pronList.any{ it.size>1}

                        var defaultChecked=1
                        if(hasPolyphonic)
                            defaultChecked=2

                        if (that != null) {
                            // The default option is 2 when a polyphonic word exists and 1
                            // otherwise; the dialog's toggles are routed to updateCheckedWords.
                            dialog = DialogCollectionShowSetting.newInstance(1, defaultChecked,hasPinyin,hasNoPinyin)
                            dialog.show(that.supportFragmentManager, "DialogCollectionShowSetting")
                        }
                        dialog?.onToggleChanged={item,add ->
                            updateCheckedWords(item,add)
                        }


                    }


                    // Requires the host to be CollectionWordActivity, which keeps one edit
                    // fragment, created on first use, and swaps it into content_fl.
                    this.onCopyClick = {
                        val mActivity = activity as CollectionWordActivity
                        if (mActivity.editFragment == null) {
                            mActivity.editFragment = CollectionSubstanceEditFragment.newInstance(  1, mActivity.itemId!!,mActivity.itemName!!,mActivity.gtypeId.toString())
                        }
                        AppDispatcherActivity.replaceFragmentInActivity(mActivity, R.id.content_fl, mActivity.editFragment!!, false)
                        mActivity.editFragment?.refreshAdapterData()
                    }

                    this.onImportClick={
                        val mActivity = activity as CollectionWordActivity
                        if (mActivity.moveFragment == null) {
                            // The move fragment is created once per activity and reused; both
                            // copyMode and setCopyMode receive the popup's argument.
                            mActivity.moveFragment = CollectionSubstanceMoveFragment.newInstance(mActivity.itemType?:1, mActivity.itemId!!,mActivity.itemName!!,mActivity.gtypeId.toString())
                        }
                        AppDispatcherActivity.replaceFragmentInActivity(mActivity, R.id.content_fl, mActivity.moveFragment!!, false)
                        mActivity.moveFragment?.let { moveFragment ->
                            moveFragment.copyMode = it
                            moveFragment.setCopyMode(it)
                        }

                    }

                    // Opens WordInputActivity with the view model's category name and this item's
                    // id.
                    this.onSortClick = {
                        val intent =
                            Intent(context, WordInputActivity::class.java)
                        val category = viewModel.category
                        val bundle = bundleOf(
                            "extra_name" to category?.name,
                            "extra_fid" to itemId,
                        )
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                    // The first use sets the "090" preference and opens WordInputActivity with the
                    // scan-guide flag; every later use opens QrScanActivity directly.
                    this.onShowClick = {
                        var guideShown by CollectionPreferenceApi("090", false)
                        if (guideShown) {
                            val intent = Intent(context, QrScanActivity::class.java)
                            val beanInput = viewModel.favType
                            val bundle = bundleOf(
                                "extra_fav_type" to beanInput,
                                "extra_fid" to itemId,
                            )
                            intent.putExtras(bundle)
                            startActivity(intent)
                        } else {
                            guideShown=true

                            val intent = Intent(context, WordInputActivity::class.java)
                            val beanInput = viewModel.favType
                            val bundle = bundleOf(
                                "extra_fav_type" to beanInput,
                                "extra_scan_guide" to true,
                                "extra_fid" to itemId,
                            )
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * A new LayoutManager is assigned after a configuration change, and the field is replaced so
     * later scrolls use it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutManager= LinearLayoutManager(context)
        binding.contentRv.layoutManager = layoutManager
    }


    /**
     * A missing "extra_item_id" gives itemId 0, so it is never null once arguments exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            //接受从 Activity 传递过来的数据
            itemId = getInt("extra_item_id", 0)
            itemName = getString("extra_item_name")
            gType=getString("extra_gtype")
        }
    }

    /**
     * Cancelling the job stops a running load from touching the binding after the view is gone;
     * both popups are dismissed and dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
        loadJob=null

        itemManagerPopup?.dismiss()
        itemManagerPopup = null

        itemSettingPopup?.dismiss()
        itemSettingPopup = null

    }

    /**
     * The flag is cleared before reloading, so each request causes one reload.
     */
    override fun onResume() {
        super.onResume()
        if (needReload) {
            needReload=false
            loadData()
        }
    }
}
