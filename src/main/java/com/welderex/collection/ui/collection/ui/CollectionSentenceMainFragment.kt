/*
 * Shows the saved example sentences (favorite type 5) of one collection folder as a grouped,
 * expandable list. onCreate reads the folder id, name and gType from the arguments, and initData2
 * builds the adapter and makes the first loadData call. loadSentences queries the local database
 * on IO, totals the group counts and fills the adapter through refreshAdapter. It then posts the
 * list and total to the activity-scoped CollectionViewModel, and the database callback may start
 * one web fetch that replaces the list if it returns data. refreshAdapter also scrolls to the
 * labelled sentence and installs the lookup and per-item settings listeners. The toolbar menu
 * hands off to edit and move fragments cached on the hosting CollectionSentenceActivity.
 */
package com.welderex.collection.ui.collection.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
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
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSentenceContentAdapter
import com.welderex.collection.ui.collection.adapter.expandAll
import com.welderex.collection.ui.dialog.CollectionDialogFactory
import com.welderex.collection.ui.dialog.DialogCollectionShowSetting
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionSentenceMainFragment : BaseViewBindingFragment<CollectionLibSubstanceEditFragmentBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * The keys written here are read back in onCreate; gtypeId becomes itemId, and a missing
         * id reads back as 0.
         */
        fun newInstance(gtypeId: Int, name: String, gType: String?): CollectionSentenceMainFragment {
            return CollectionSentenceMainFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_item_id", gtypeId)
                    putString("extra_item_name", name)
                    putString("extra_gtype", gType)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so favType, category and sentencesLiveData set here are shared with
     * other fragments of the same activity.
     */
    internal val viewModel: CollectionViewModel by activityViewModels()

    /**
     * Read through CollectionPreferenceApi under the given key, with the second argument as the
     * default; it is the sort type used by initData2 and by reloads after a delete.
     */
    private var englishSortType by CollectionPreferenceApi("050_2", "10012")
    /**
     * updateEnglishCheckType writes this same "085_2" key directly with putValue instead of
     * assigning this property.
     */
    private var englishCheckType by CollectionPreferenceApi("085_2", setOf("10023", "10021", "10019", "10020"))
    private var itemId: Int? = null
    private var itemName: String? = null
    private var gType: String? = null

    /**
     * Set by the database callback so that each load starts at most one web fetch, even if the
     * callback fires more than once; only loadData clears it.
     */
    private var webLoaded = false

    /**
     * Filled by setInfo while the fragment is detached; onResume consumes it once, and
     * hasPendingSort guards that.
     */
    private var pendingSortType: String? = null
    private var hasPendingSort = false

    private lateinit var layoutManager: LinearLayoutManager
    private var englishSentenceAdapter: CollectionEnglishSentenceContentAdapter? = null
    private var sentenceList: MutableList<MultiItemEntity>? = null

    override fun getLayoutId(): Int = R.layout.collection_lib_substance_edit_fragment

    /**
     * The footer action bar is shown with empty click listeners; the tablet host hides it along
     * with the toolbar.
     */
    override fun initView() {
        binding.apply {
            includeFooterAction.root.isVisible = true
            includeFooterAction.llActionMemorize.setOnClickListener { }
            includeFooterAction.llActionAi.setOnClickListener { }
            includeFooterAction.llActionDictation.setOnClickListener { }
            includeFooterAction.llActionAutoplay.setOnClickListener { }
        }
        if (activity is TabletCollectionActivity) {
            binding.includeToolbarLayout.root.isVisible = false
            binding.includeFooterAction.root.isVisible = false
        }
    }

    /**
     * The adapter and layout manager must exist before loadData, because refreshAdapter, the
     * scroll step and the listeners all go through them.
     */
    override fun initData2() {
        englishSentenceAdapter = CollectionEnglishSentenceContentAdapter(viewModel)
        binding.contentRv.adapter = englishSentenceAdapter
        layoutManager = LinearLayoutManager(context)
        binding.contentRv.layoutManager = layoutManager

        // The empty view appears when refreshAdapter passes null or an empty list to setNewData.
        CollectionSubstanceLibEmptyLayoutBinding.inflate(layoutInflater, binding.contentRv, false).apply {
            newWordEmpty.isVisible = true
            newWordEmpty.setImageResource(R.drawable.empty_collect)
            englishSentenceAdapter?.setEmptyView(root)
        }
        LayoutFooterCollectionEmptyBinding.inflate(layoutInflater, binding.contentRv, false).apply {
            englishSentenceAdapter?.addFooterView(root)
        }

        // The first load uses the persisted sort type, not any value passed to setInfo.
        loadData(englishSortType)
    }

    override fun initViews() {
    }

    /**
     * Stores the folder and reloads with the given sort type. If the fragment is not attached yet,
     * the load is deferred to onResume, because loadData refuses to run while detached.
     */
    fun setInfo(itemId: Int?, itemName: String?, sortType: String) {
        this.itemId = itemId
        this.itemName = itemName

        if (isAdded) {
            loadData(sortType)
        } else {
            WelderexLogApi.error(
                "CollectionSentenceMainFragment",
                "Fragment not attached to Activity in setInfo, will get data in onResume"
            )

            this.pendingSortType = sortType
            hasPendingSort = true
        }
    }

    /**
     * Shows the loading dialog, which loadSentences hides when its coroutine finishes. Unlike
     * setInfo, a detached call is dropped and not deferred.
     */
    internal fun loadData(sortType: String) {
        if (isAdded.not()) {
            WelderexLogApi.error("CollectionSentenceMainFragment", "Fragment not attached to Activity, cannot get data")
            return
        }

        showLoadingDialog(R.string.loading)

        // Cleared before each local query so this load may trigger its own web fetch.
        webLoaded = false
        loadSentences(sortType)
    }

    private fun loadSentences(sortType: String) {
        var itemNum = 0
        // itemNum is summed on the IO thread and read on Main only after withContext returns, so
        // the count is complete before it is posted.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {

                val gType = gType
                // The !! throws if itemId is null, for example after setInfo(null, ...).
                val itemId = itemId!!

                // favType and category are set on the shared viewModel before the query, because
                // the viewModel is also passed into the query.
                viewModel.favType = 5
                viewModel.category = DBCollectionApi.getCollectionByFid(5, itemId)

                // Returns the grouped list for sort type sortType; the trailing lambda is the
                // callback that can start loadSentencesWeb.
                sentenceList = DBCollectionApi.getCollectionSentenceListBySortWithTitle(
                    gType,
                    5,
                    itemId,
                    sortType,
                    viewModel,
                ) { processed: Boolean? ->

                    // Loads the web data once the local data has been processed
                    if (processed == true && !webLoaded) {
                        webLoaded = true

                        loadSentencesWeb(sortType)
                    }
                }?.toMutableList()

                // Every top-level entry is cast to a title, so any other type throws
                // ClassCastException. The group counts are summed: titles with num 3 and 2 give
                // itemNum 5.
                sentenceList?.forEach {
                    val title = it as CollectionSubstanceSubitemTitle<IInsideWord>
                    itemNum += title.num!!.toInt()
                }
            }

            // Runs on Main after the IO block, with the list already assigned to the field.
            refreshAdapter(sentenceList)

            // Observers receive the list, or an empty list when the query returned null, paired
            // with the total count.
            viewModel.sentencesLiveData.postValue(Pair(sentenceList.orEmpty(), itemNum))

            hideLoadingDialog()
        }
    }

    /**
     * Runs on Main. It returns early when the viewModel has no cached words, and otherwise
     * requests the web data on Default.
     */
    private fun loadSentencesWeb(sortType: String) {
        var itemNum = 0
        launch(Dispatchers.Main) {
            var localSentencesWeb: MutableList<MultiItemEntity>? = null

            if (viewModel.cachedWords.isNullOrEmpty()) return@launch

            withContext(Dispatchers.Default) {
                localSentencesWeb = viewModel.requestSentenceData(
                    gType.toString(),
                    viewModel.uwidList,
                    this@CollectionSentenceMainFragment.itemId!!,
                    sortType
                )?.toMutableList()
            }

            // A null or empty web result leaves the local list on screen; a non-empty one replaces
            // the field, is recounted, redrawn and posted again.
            if (!localSentencesWeb.isNullOrEmpty()) {
                sentenceList = localSentencesWeb

                sentenceList?.forEach {
                    val title = it as CollectionSubstanceSubitemTitle<IInsideWord>
                    itemNum += title.num!!.toInt()
                }

                refreshAdapter(sentenceList)
                viewModel.sentencesLiveData.postValue(Pair(sentenceList.orEmpty(), itemNum))
            }
        }
    }

    /**
     * Redraws the list and the toolbar, scrolls to the labelled sentence and reinstalls both
     * listeners. It is called from both the local and the web load.
     */
    private fun refreshAdapter(sentenceList: MutableList<MultiItemEntity>?) {
        // The stored label uwid for this folder is read on the calling coroutine (Main) before any
        // branch runs.
        val uwid: String? = DBCollectionApi.findWordLabel(5, itemId.toString())

        if (sentenceList != null && sentenceList.size > 0) {
            setupToolbar(true)

            // setHistorySet is called twice: once with the check set alone and once with the sort
            // type as well.
            englishSentenceAdapter?.setHistorySet(englishCheckType)
            englishSentenceAdapter?.setHistorySet(englishSortType, englishCheckType)
            englishSentenceAdapter?.setNewData(sentenceList)
            englishSentenceAdapter?.expandAll()
        } else {
            setupToolbar(false)

            // Passing null shows the empty view set up in initData2; the footer action bar is
            // hidden as well.
            englishSentenceAdapter?.setNewData(null)
            binding.includeFooterAction.root.isVisible = false
        }

        // Looks for the position of the labelled sentence on IO and stops at the first match.
        // Because String?.equals is true when both values are null, a missing label matches the
        // first sentence that has a null uwid.
        launch(Dispatchers.Main) {
            var labelPosition: Int? = null
            async(Dispatchers.IO) {
                if (sentenceList != null && sentenceList.size > 0) {
                    for ((index, multiItemEntity) in sentenceList.withIndex()) {
                        if (multiItemEntity is CollectionSubstanceSubitemOne<*>) {
                            if (multiItemEntity.sentenceData?.uwid.equals(uwid, false)) {
                                labelPosition = index
                                return@async
                            }
                        }
                    }
                }
            }.await()

            // The scroll is posted so that it runs after the RecyclerView has taken in the new
            // data. It reads the layoutManager field at that time, so a manager replaced in
            // onConfigurationChanged is the one used.
            binding.contentRv.post {
                val manager = layoutManager
                labelPosition?.let { manager.scrollToPositionWithOffset(it, 0) }
            }
        }

        // The adapter is set in initData2, so this only skips the listeners when refreshAdapter
        // runs before that.
        if (englishSentenceAdapter != null) {
            setLookup()
        }

        showEnglishWordSetting(uwid)
    }

    /**
     * The listener shows a toast whose text depends on whether gType matches
     * WelderexAppEnvApi.atypeId.
     */
    private fun setLookup() {
        englishSentenceAdapter?.lookupListener = { word: IInsideWord? ->
            // Uwid the word would be looked up by
            val lookupUwid = if (gType == WelderexAppEnvApi.atypeId.toString()) {
                if (!word?.parentID.isNullOrEmpty()) {
                    word?.parentID
                } else if (!word?.parentUwid.isNullOrEmpty()) {
                    word?.parentUwid
                } else {
                    word?.uwid
                }
            } else if (!word?.parentUwid.isNullOrEmpty()) {
                word?.parentUwid
            } else {
                word?.uwid
            }
            val childUwid = if (!word?.parentUwid.isNullOrEmpty() && !word?.uwid.isNullOrEmpty()) word?.uwid else null

            showToast(
                if (gType == WelderexAppEnvApi.atypeId.toString()) getString(R.string.collection_without_v5)
                else getString(R.string.collection_without_v6)
            )
        }
    }

    /**
     * Installs the per-item menu for the current list. labelUwid is a mutable copy captured by the
     * listener, so a label change is reflected in later popups without a reload.
     */
    private fun showEnglishWordSetting(uwid: String?) {
        var labelUwid = uwid
        if (englishSentenceAdapter == null) return

        // Each tap builds a new popup placed by calculatePopupOffset and keyed by the sentence
        // uwid. isLabel compares against the captured labelUwid, and the !! on sentenceData throws
        // for an item without sentence data.
        englishSentenceAdapter?.settingListener =
            { view: View, multiItemEntity: MultiItemEntity?, labelPosition: Int?, position: Int? ->
                val temp = multiItemEntity as CollectionSubstanceSubitemOne<IInsideWord>
                val popup = PopupWindowCollectionItemSetting(requireContext())
                val isLabel = labelUwid == temp.sentenceData?.uwid
                val sentenceData = temp.sentenceData!!

                val location = BaseScreenUtils.calculatePopupOffset(view, popup.contentView)
                popup.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], location[1])
                popup.itemKey = sentenceData.uwid

                val settingBinding = popup.binding
                val popupContext = popup.context
                settingBinding.apply {
                    // The delete row always uses the shared delete text.
                    tvCollectMoreDelete.text = popupContext.getString(R.string.delete_collection_common)
                    // A sentence that already holds the label is offered "cancel position" in
                    // gray; any other sentence is offered "mark position" in red.
                    if (isLabel) {
                        collectLabelIv.setColorFilter(ContextCompat.getColor(popupContext, R.color.base_gray))
                        collectLabelTv.text = popupContext.getString(R.string.cancel_position)
                    } else {
                        collectLabelIv.setColorFilter(ContextCompat.getColor(popupContext, R.color.color_red))
                        collectLabelTv.text = popupContext.getString(R.string.mark_position)
                    }
                    // A familiar value of 4 is treated as mastered and offers cancelling; every
                    // other value offers marking as mastered.
                    if (sentenceData.familiar == 4) {
                        collectMasterIv.setColorFilter(ContextCompat.getColor(popupContext, R.color.base_gray))
                        collectMasterTv.text = popupContext.getString(R.string.cancel_master)
                    } else {
                        collectMasterIv.setColorFilter(
                            ContextCompat.getColor(popupContext, R.color.collection_remark_word)
                        )
                        collectMasterTv.text = popupContext.getString(R.string.mark_master)
                    }
                    // The three rows pass their clicks to the popup, which is a
                    // View.OnClickListener and reports back through the callbacks below.
                    collectLabelLl.setOnClickListener(popup)
                    collectMasterLl.setOnClickListener(popup)
                    collectDeleteLl.setOnClickListener(popup)
                }

                popup.onDeleteClick = { deleteUwid: String? ->
                    BaseDialogFactory.showMessageDialog(
                        context,
                        R.string.delete_word_hint_title,
                        R.string.title_confirm
                    ) { dialog: DialogInterface? ->
                        dialog?.dismiss()
                        // Removes the single uwid from this folder after confirmation; the success
                        // message is formatted with the count 1 and the sentence label.
                        if (DBCollectionApi.removeCollectionWordList(5, itemId!!, mutableListOf(deleteUwid!!))) {
                            showToast(
                                String.format(
                                    getString(R.string.had_delete_words),
                                    1,
                                    getString(R.string.example_sentence)
                                )
                            )
                            // The reload calls loadSentences directly, so no loading dialog is
                            // shown and webLoaded is not cleared.
                            loadSentences(englishSortType)
                        } else {
                            showToast(getString(R.string.delete_fail))
                        }
                    }
                }

                popup.onLabelClick = { marked: Boolean? ->
                    var newLabelUwid: String = ""
                    if (marked == true) {
                        // Marking stores this sentence uwid as the label under its fid, or an
                        // empty string if the uwid is empty.
                        if (!temp.sentenceData?.uwid.isNullOrEmpty()) {
                            newLabelUwid = temp.sentenceData?.uwid!!
                        }
                        DBCollectionApi.updateWordLabel(5, temp.sentenceData?.fid.toString(), newLabelUwid)
                    } else {
                        // Unmarking clears the label with an empty string, and labelUwid becomes
                        // empty too.
                        DBCollectionApi.updateWordLabel(5, temp.sentenceData?.fid.toString(), "")
                    }
                    labelUwid = newLabelUwid
                    englishSentenceAdapter?.let { adapter ->
                        labelPosition?.let { adapter.notifyItemChanged(it) }
                        // Both the old label row and the tapped row are redrawn, so the marker
                        // moves without reloading the list.
                        position?.let { adapter.notifyItemChanged(it) }
                    }
                }

                popup.onMasterClick = { familiar: Int? ->
                    temp.sentenceData?.uwid?.let {
                        // The new value is stored through the sentence uwid; the in-memory item
                        // takes the value, or 0 for null, and the whole list is redrawn.
                        DBCollectionApi.updateWordFamiliar(it, familiar.toString())
                    }
                    temp.sentenceData?.familiar = familiar ?: 0
                    englishSentenceAdapter?.notifyDataSetChanged()
                }
            }
    }

    /**
     * Called on every refresh, so the listeners are set again each time. The share button appears
     * only when the list has data.
     */
    private fun setupToolbar(showAll: Boolean) {
        binding.includeToolbarLayout.apply {
            tvToolbarTitle.text = itemName
            ivBack.isVisible = true
            tvToolbarLeft1.isVisible = false

            tvToolbarRight1.text = getString(R.string.title_manage)
            tvToolbarRight1.setOnClickListener(this@CollectionSentenceMainFragment)
            tvToolbarRight1.isVisible = true

            ivBack.setOnClickListener(this@CollectionSentenceMainFragment)
            if (showAll) {
                tvToolbarRight2.isVisible = true
            } else {
                tvToolbarRight2.isVisible = false
            }
            tvToolbarRight2.text = getString(R.string.title_category_share)
            // Requires the CollectionSentenceActivity host, otherwise the cast throws. The edit
            // fragment is created once, cached on the activity and reused.
            tvToolbarRight2.setOnClickListener {
                val activity = requireActivity() as CollectionSentenceActivity

                if (activity.editFragment == null) {
                    activity.editFragment = CollectionSubstanceEditFragment.newInstance(
                        5,
                        activity.itemId!!,
                        activity.itemName!!,
                        gType.toString()
                    )
                }
                AppDispatcherActivity.replaceFragmentInActivity(
                    activity,
                    R.id.content_fl,
                    activity.editFragment!!,
                    false
                )
                // Runs right after the replace, so the reused edit fragment shows current data.
                activity.editFragment?.refreshAdapterData()
            }
        }
    }

    /**
     * A new layout manager is installed after a configuration change; later scrolls in
     * refreshAdapter use this new instance.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutManager = LinearLayoutManager(context)
        binding.contentRv.layoutManager = layoutManager
    }

    /**
     * Arguments are read again here; a later setInfo overrides itemId and itemName.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        gType = arguments?.getString("extra_gtype")
    }

    /**
     * Runs a load deferred by setInfo. The flag is cleared before loadData, so the load runs only
     * once even if onResume repeats.
     */
    override fun onResume() {
        super.onResume()
        if (hasPendingSort) {
            pendingSortType?.let { sortType ->
                hasPendingSort = false
                loadData(sortType)
                pendingSortType = null
            }
        }
    }

    /**
     * The back arrow finishes the activity. The manage button opens a menu whose entries use the
     * folder's favorite type, 5.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                activity?.finish()
            }
            // The second argument tells the popup whether the adapter currently has no data.
            R.id.tv_toolbar_right1 -> {
                val popup = PopupWindowCollectionItemManager(
                    requireContext(),
                    englishSentenceAdapter?.data.isNullOrEmpty()
                )

                popup.showAtAnchor(5, binding.includeToolbarLayout.tvToolbarRight1)

                // The chosen sort type is persisted first and then reloaded through loadSentences,
                // so no loading dialog appears.
                popup.setOnSortClickListener {
                    val dialog = CollectionDialogFactory.showSortSettingDialog(activity, 5)
                        ?: return@setOnSortClickListener
                    dialog.onSortSelected = { sortType: String? ->
                        sortType?.let {
                            englishSortType = it
                            loadSentences(it)
                        }
                    }
                }

                // Opens the same cached edit fragment that the share button uses.
                popup.setOnDeleteClickListener {
                    val sentenceActivity = activity as CollectionSentenceActivity
                    if (sentenceActivity.editFragment == null) {
                        sentenceActivity.editFragment = CollectionSubstanceEditFragment.newInstance(
                            5,
                            sentenceActivity.itemId!!,
                            sentenceActivity.itemName!!,
                            gType.toString()
                        )
                    }
                    AppDispatcherActivity.replaceFragmentInActivity(
                        sentenceActivity,
                        R.id.content_fl,
                        sentenceActivity.editFragment!!,
                        false
                    )
                    sentenceActivity.editFragment?.refreshAdapterData()
                }
                // The move fragment is reused the same way, and copy mode is switched off after it
                // is shown.
                popup.setOnMoveClickListener {
                    val sentenceActivity = activity as CollectionSentenceActivity
                    if (sentenceActivity.moveFragment == null) {
                        // The move fragment is kept in the moveFragment slot and reused.
                        sentenceActivity.moveFragment = CollectionSubstanceMoveFragment.newInstance(
                            5,
                            sentenceActivity.itemId!!,
                            sentenceActivity.itemName!!,
                            gType.toString()
                        )
                    }
                    AppDispatcherActivity.replaceFragmentInActivity(
                        sentenceActivity,
                        R.id.content_fl,
                        sentenceActivity.moveFragment!!,
                        false
                    )
                    sentenceActivity.moveFragment?.setCopyMode(false)
                }
                // Opens the display-setting dialog. Each toggle goes to updateEnglishCheckType,
                // which persists the change and redraws the list.
                popup.setOnCopyClickListener {
                    val checkType = englishCheckType as MutableSet<String>

                    val dialog = activity?.let {
                        DialogCollectionShowSetting.newInstance(5, 1, false, true).apply {
                            show(it.supportFragmentManager, "DialogCollectionShowSetting")
                        }
                    } ?: return@setOnCopyClickListener

                    dialog.onToggleChanged = { name: String?, isCollection: Boolean? ->
                        updateEnglishCheckType(name, isCollection)
                    }
                }
                // The first press stores true in preference "090" and opens WordInputActivity with
                // the scan guide flag; later presses open QrScanActivity directly. Both receive
                // favorite type 5 and the folder id.
                popup.setOnShowClickListener {
                    var guideShown by CollectionPreferenceApi("090", false)
                    if (guideShown) {
                        val intent = Intent(context, QrScanActivity::class.java)
                        intent.putExtras(
                            bundleOf(
                                "extra_fav_type" to 5,
                                "extra_fid" to itemId
                            )
                        )
                        startActivity(intent)
                    } else {
                        guideShown = true

                        val intent = Intent(context, WordInputActivity::class.java)
                        intent.putExtras(
                            bundleOf(
                                "extra_fav_type" to 5,
                                "extra_scan_guide" to true,
                                "extra_fid" to itemId
                            )
                        )
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Works on a copy of the persisted set. isCollection true adds the name, while false or null
     * removes it: removing "10019" from the default set leaves three entries. The new set is then
     * stored and handed to the adapter, which redraws every row.
     */
    internal fun updateEnglishCheckType(name: String?, isCollection: Boolean?) {
        val newSet = englishCheckType.toMutableSet()

        if (isCollection == true) {
            name?.let { newSet.add(it) }
        } else {
            newSet.remove(name)
        }

        CollectionPreferenceApi.putValue("085_2", newSet.toSet())
        englishSentenceAdapter?.setHistorySet(englishSortType, newSet.toSet())
        englishSentenceAdapter?.notifyDataSetChanged()
    }
}
