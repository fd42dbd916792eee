/*
 * Shows the words of one collection in a RecyclerView, with per-word popup actions and a toolbar
 * manage menu. newInstance stores the id, name and gtype as arguments, which onCreate reads back
 * into fields. initView builds the adapter and wires its callbacks. initData2 then calls
 * loadWords, which only asks collectionViewModel to load. The loaded words come back through
 * webWordsLiveData, which onViewCreated observes. The sort order and the set of shown types are
 * kept in shared preferences through property delegates, so they survive restarts. The layout
 * manager is a grid or a linear list, chosen from the device type, the orientation and the pad
 * view model's isFirstLoad value.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBinding
import cn.telleto.android.digitize.databinding.CollectionSubstanceEmptyLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.module.collection.vm.CollectionWordsViewModel
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.utils.ScreenUtils
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.PopupWindowCollectionItemManager
import cn.telleto.android.digitize.widgets.dialog.PopupWindowCollectionItemSetting
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.base.AppDispatcherActivity
import welderex.callback.LiveDataObserver

class CollectionWordMainFragment : BaseVmDbFragment<BaseViewModel, CollectionSubstanceEditFragmentBinding>(),
    View.OnClickListener {

    companion object {
        const val EXTRA_ITEM_ID: String = "extra_item_id"

        private const val EXTRA_ITEM_NAME: String = "extra_item_name"

        private const val EXTRA_GTYPE: String = "extra_gtype"

        private const val EXTRA_ITEM_TYPE: String = "extra_item_type"

        /**
         * EXTRA_ITEM_TYPE is never put into these arguments, so itemType always falls back to 1 in
         * onCreate for fragments built here.
         */
        fun newInstance(id: Int, name: String, gtype: String?): CollectionWordMainFragment {
            val fragment = CollectionWordMainFragment()
            fragment.arguments = bundleOf(
                EXTRA_ITEM_ID to id,
                EXTRA_ITEM_NAME to name,
                EXTRA_GTYPE to gtype
            )
            return fragment
        }
    }

    /**
     * Stays null until initView runs, which is why every callback reaches it with a safe call.
     */
    var wordAdapter: CollectionEnglishWordContentAdapter? = null
    /**
     * Assigned only in updateLayoutManager. Reading it earlier, for example from
     * CollectionLabelPositionLoader.scrollToLabel, throws UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Both popups are kept so onDestroyView can dismiss them. itemSetting is created lazily and
     * then reused for every word tap.
     */
    private var itemManager: PopupWindowCollectionItemManager? = null
    private var itemSetting: PopupWindowCollectionItemSetting? = null

    internal var itemId: Int? = null
    internal var itemName: String? = null
    private var gtype: String? = null

    /**
     * Refreshed on every loadWords call. The delete hint checks whether it contains an id derived
     * from itemId.
     */
    private var wordUwids: ArrayList<String>? = null

    /**
     * Reading and assigning this property goes through the preference store, so the sort dialog's
     * assignment persists the choice.
     */
    internal var sortType: Int by SharedPreferenceApi("048_2", 10012)

    internal val collectionViewModel: CollectionViewModel by activityViewModels()

    /**
     * The default enables four types. The manage menu's show toggle edits this set and writes it
     * back by assignment.
     */
    internal var checkType: Set<Int> by SharedPreferenceApi(
        "049_2",
        setOf(10017, 10018, 10019, 10020)
    )

    internal val wordsViewModel: CollectionWordsViewModel by activityViewModels()

    internal val binding get() = dataBinding
    internal val mTAG get() = logTag
    /**
     * Returns a mutable copy, so edits by callers are not written back to preferences.
     */
    internal val checkType2 get() = checkType.toMutableSet()

    override fun initView2() {

    }

    internal var itemType: Int = 1

    /**
     * Returns nothing: the study-book list is refreshed synchronously, while the words arrive
     * later through webWordsLiveData. When itemId is null, nothing is requested.
     */
    internal fun loadWords(sortType: Int) {
        wordUwids = DBStudyBookApi.getStudyBookTypes()
        if (itemId != null) {
            collectionViewModel.loadCollectionWordsData(itemId!!, 1, sortType)
        }
    }

    override fun initView() {
        val binding = getDataBinding()
        // Inside MainPadActivity the host supplies its own chrome, so this fragment's toolbar is
        // hidden.
        if (activity is MainPadActivity) {
            binding.includeToolbarLayout.root.visibility = View.GONE
        } else {
            binding.includeToolbarLayout.root.visibility = View.VISIBLE
        }
        wordAdapter = CollectionEnglishWordContentAdapter(collectionViewModel, gtype ?: "10010")
        binding.contentRv.setAdapter(wordAdapter)

        updateLayoutManager()

        val emptyBinding = CollectionSubstanceEmptyLayoutBinding.inflate(LayoutInflater.from(context))
        val emptyView = emptyBinding.root
        emptyBinding.newWordEmpty.visibility = View.VISIBLE
        emptyBinding.newWordEmpty.setImageResource(R.drawable.empty_collect)

        // The adapter shows this view whenever its data is empty.
        wordAdapter?.setEmptyView(emptyView)

        // A null or empty uwid is ignored. Otherwise the uwid queue is handed over, and then one
        // of two detail paths is taken.
        wordAdapter?.onWordSelected = { uwid: String? ->
            if (uwid?.isNotEmpty() == true) {
                // Hands the full ordered uwid list of this collection to WelderexAppResApi before
                // either detail path opens.
                WelderexAppResApi.setUwidQueue(collectionViewModel.uwids)

                // On the pad, the detail request travels as a one-shot Event through padViewModel
                // instead of opening a screen directly.
                if (activity is MainPadActivity) {
                    padViewModel.detailEvent.postValue(
                        Event(
                            bundleOf(
                                "detail_scb_fid" to itemId,
                                "extra_detail_type" to "detail_type_scb",
                                "extra_uwid" to uwid
                            )
                        )
                    )
                } else {
                    val extraInfo = WordExtraInfo(null)
                    // The index is looked up in the same uwid list that was just queued, and
                    // word_uwid is read back from that list at that index.
                    extraInfo.uwidIndex = collectionViewModel.uwids.indexOf(uwid)
                    extraInfo.word_uwid = collectionViewModel.uwids[extraInfo.uwidIndex ?: 0]
                    openWordDetail(extraInfo)
                }
            }
        }
        // Receives the tapped row's anchor view, its node, the adapter position of the currently
        // labelled row and the tapped row's position. The cast requires the node to be a
        // CollectionSubstanceSubitemOne.
        wordAdapter?.onSubitemChanged =
            { subView: View, node: BaseNode?, labelPosition: Int?, position: Int? ->
                val subItem = node as CollectionSubstanceSubitemOne
                val bean = subItem.word
                if (itemSetting == null) {
                    itemSetting = PopupWindowCollectionItemSetting(requireContext())
                }
                val isShowing = wordAdapter?.pronunciation == bean?.uwid
                itemSetting?.let { popupWindow ->
                    val word = bean!!
                    // Returns x and y, which are used as absolute window coordinates together with
                    // TOP|START gravity.
                    val chaordinateArray =
                        ScreenUtils.calculatePopupPosition(subView, popupWindow.contentView)
                    popupWindow.showAtLocation(
                        subView,
                        Gravity.TOP or Gravity.START,
                        chaordinateArray[0],
                        chaordinateArray[1]
                    )
                    popupWindow.itemId = word.uwid
                    val binding = popupWindow.mDatabind

                    val context = popupWindow.context
                    binding.tvCollectMoreDelete.text =
                        String.format(context.getString(R.string.delete_word), context.getString(R.string.new_word))

                    if (isShowing) {
                        binding.collectLabelIv.setColorFilter(
                            ContextCompat.getColor(context, R.color.base_gray)
                        )
                        binding.collectLabelTv.text = context.getString(R.string.cancel_position)
                    } else {
                        binding.collectLabelIv.setColorFilter(
                            ContextCompat.getColor(context, R.color.main_red)
                        )
                        binding.collectLabelTv.text = context.getString(R.string.mark_position)
                    }

                    binding.collectMasterLl.visibility = View.VISIBLE
                    // A familiar level of 4 shows the cancel option in gray. Any other level shows
                    // the mark option.
                    if (word.familiar != 4) {
                        binding.collectMasterIv.setColorFilter(
                            ContextCompat.getColor(context, R.color.collection_remark_word)
                        )
                        binding.collectMasterTv.text = context.getString(R.string.mark_master)
                    } else {
                        binding.collectMasterIv.setColorFilter(
                            ContextCompat.getColor(context, R.color.base_gray)
                        )
                        binding.collectMasterTv.text = context.getString(R.string.cancel_master)
                    }

                    // The popup is its own click listener and forwards these clicks to
                    // onLabelClick, onMasterClick and onDeleteClick.
                    binding.collectLabelLl.setOnClickListener(popupWindow)
                    binding.collectMasterLl.setOnClickListener(popupWindow)
                    binding.collectDeleteLl.setOnClickListener(popupWindow)
                }

                itemSetting?.onDeleteClick = { uwid: String? ->
                    val studyBookIds = wordUwids
                    // words of a memorize book get their own warning
                    val hint = if (studyBookIds != null && studyBookIds.contains((itemId!! + 60000).toString())) {
                        R.string.delete_word_memorize_hint
                    } else {
                        R.string.delete_word_hint_title
                    }
                    DialogFactory.showOptionalTitleDialog(
                        context,
                        null,
                        hint,
                        R.string.title_confirm,
                        null,
                        { dialog ->
                            dialog?.dismiss()

                            // Deletes this single uwid from collection type 1. On success it
                            // reloads with the current sortType, which is why the toast count is
                            // fixed at 1.
                            val isSuccess: Boolean = DBCollectionApi.deleteCollectionWords(
                                1,
                                itemId!!,
                                arrayListOf(uwid!!)
                            )

                            if (isSuccess) {
                                showToast(
                                    String.format(
                                        getString(R.string.had_delete_words),
                                        1,
                                        getString(R.string.new_word)
                                    )
                                )

                                loadWords(sortType)
                            } else {
                                showToast(getString(R.string.delete_fail))
                            }
                        })
                }

                itemSetting?.onLabelClick = { isSelected: Boolean? ->
                    var uwid = ""
                    if (isSelected != null && isSelected) {
                        uwid = if (bean?.uwid.isNullOrEmpty()) {
                            ""
                        } else {
                            bean?.uwid!!
                        }
                        DBCollectionApi.saveUserLabel(1, bean?.fid.toString(), uwid)
                    } else {
                        DBCollectionApi.saveUserLabel(1, bean?.fid.toString(), "")
                    }

                    wordAdapter?.let {
                        it.pronunciation = uwid
                        // Only the previously labelled row and the tapped row are refreshed, which
                        // moves the marker without rebinding the whole list.
                        if (labelPosition != null) {
                            it.notifyItemChanged(labelPosition)
                        }
                        if (position != null) {
                            it.notifyItemChanged(position)
                        }
                    }
                }

                itemSetting?.onMasterClick = {
                    DBCollectionApi.saveFamiliarLevel(bean?.uwid!!, it.toString())

                    bean?.familiar = it ?: 0
                    wordAdapter?.notifyDataSetChanged()
                }
            }
        // Posts the cached word result again, so its observers receive it once more after the view
        // is rebuilt.
        val wordResult = collectionViewModel.webWordsLiveData.value
        if (wordResult != null) {
            collectionViewModel.webWordsLiveData.postValue(wordResult)
        }
    }

    override fun initData2() {
        // Loads with the persisted sort, so the list comes back in the last chosen order.
        loadWords(sortType)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finishHostActivity()
            }

            R.id.tv_toolbar_right1 -> {
                // A new manage popup is built on every tap, and its four callbacks are wired
                // before it is shown.
                val collectionManager = PopupWindowCollectionItemManager(requireContext())
                collectionManager.onSortClick = {
                    val sortSelectFragment = DialogFactory.showCollectionSortDialog(
                        activity,
                        1
                    )
                    if (sortSelectFragment != null) {
                        sortSelectFragment.sortCallback = { sortType: Int? ->
                            if (sortType != null) {
                                // The qualified this is needed because the lambda parameter
                                // shadows the property. The assignment persists the sort, and the
                                // list then reloads in that order.
                                this@CollectionWordMainFragment.sortType = sortType
                                loadWords(sortType)
                            }
                        }
                    }
                }
                collectionManager.onShowClick = {
                    val checkTypeList = checkType as MutableSet<Int>
                    val settingSelectDialog = DialogFactory.showCollectionSettingDialog(
                        activity,
                        1
                    )
                    if (settingSelectDialog != null) {
                        settingSelectDialog.onToggle = { selection: Int?, selected: Boolean? ->
                            if (selected!!) {
                                checkTypeList.add(selection!!)
                            } else {
                                checkTypeList.remove(selection!!)
                            }

                            checkType = checkTypeList
                            wordAdapter?.checkedItems = checkType.toMutableSet()
                            wordAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                collectionManager.onDeleteClick = {
                    val activity = this.activity as CollectionWordActivity
                    if (activity.substanceEditFragment == null) {
                        activity.substanceEditFragment =
                            CollectionSubstanceEditFragment.newInstance(
                                1,
                                activity.itemId!!,
                                activity.itemName!!,
                                activity.gtypeId.toString()
                            )
                    }

                    AppDispatcherActivity.replaceFragmentInActivity(
                        activity,
                        R.id.content_fl,
                        activity.substanceEditFragment!!,
                        false
                    )

                    activity.substanceEditFragment?.refreshAdapterData()
                }
                collectionManager.onMoveClick = {
                    val activity = this.activity as CollectionWordActivity
                    if (activity.substanceMoveFragment == null) {
                        activity.substanceMoveFragment =
                            CollectionSubstanceMoveFragment.newInstance(
                                1,
                                activity.itemId!!,
                                activity.itemName!!,
                                activity.gtypeId.toString(),
                            )
                    }
                    AppDispatcherActivity.replaceFragmentInActivity(
                        activity,
                        R.id.content_fl,
                        activity.substanceMoveFragment!!,
                        false
                    )

                    activity.substanceMoveFragment?.updateAdapterData()
                }
                // Kept so onDestroyView can dismiss it if it is still open.
                itemManager = collectionManager
                collectionManager.showAnchored(getDataBinding().includeToolbarLayout.tvToolbarRight1)
            }
        }
    }

    /**
     * The manage button is shown only when isShowManage is true. Click listeners are attached
     * either way.
     */
    fun setupToolbar(isShowManage: Boolean) {
        getDataBinding().includeToolbarLayout.let { toolbar ->
            toolbar.tvToolbarTitle.text = itemName
            toolbar.ivBack.visibility = View.VISIBLE
            toolbar.tvToolbarLeft1.visibility = View.GONE
            if (isShowManage) {
                toolbar.tvToolbarRight1.visibility = View.VISIBLE
                toolbar.tvToolbarRight1.text = getString(R.string.title_manage)
            } else {
                toolbar.tvToolbarRight1.visibility = View.GONE
            }

            toolbar.tvToolbarRight1.setOnClickListener(this)
            toolbar.ivBack.setOnClickListener(this)
        }
    }

    /**
     * A landscape tablet gets 3 columns when isFirstLoad is false and 2 otherwise; a null
     * isFirstLoad also gives 2. A portrait tablet gets 2 or 1, and any other device gets a single
     * linear list. Rows of view type 0 span the full width. For example, with 3 columns a type-0
     * row takes all 3 spans and each word takes 1, so three words sit per row.
     */
    internal fun updateLayoutManager() {
        val isPad =
            BaseApplication.getApplication2()
                .isTabletDevice()
        if (isPad && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val spanCount: Int = if (getPadViewModel().isFirstLoad.value == false) 3 else 2
            layoutManager = GridLayoutManager(context, spanCount)
            (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type: Int? = wordAdapter?.getItemViewType(position)
                    return if (type != null && type == 0) {
                        spanCount
                    } else {
                        1
                    }
                }
            }
        } else if (BaseApplication.getApplication2()
                .isTabletPortrait()
        ) {
            val spanCount: Int = if (getPadViewModel().isFirstLoad.value == false) 2 else 1
            layoutManager = GridLayoutManager(context, spanCount)
            (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type: Int? = wordAdapter?.getItemViewType(position)
                    return if (type != null && type == 0) {
                        spanCount
                    } else {
                        1
                    }
                }
            }
        } else {
            layoutManager = LinearLayoutManager(context)
        }
        // A new manager replaces the old one on every call, so the scroll position and span layout
        // are rebuilt from scratch.
        getDataBinding().contentRv.layoutManager = layoutManager
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout because both the column count and the choice between grid and list
        // depend on orientation.
        updateLayoutManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt falls back to 0 when the key is missing, so itemId is null only when there are no
        // arguments at all.
        itemId = arguments?.getInt(EXTRA_ITEM_ID, 0)
        itemName = arguments?.getString(EXTRA_ITEM_NAME)
        gtype = arguments?.getString(EXTRA_GTYPE)
        itemType = arguments?.getInt(EXTRA_ITEM_TYPE, 1) ?: 1
    }

    /**
     * Both popups are dismissed and cleared with the view. itemSetting is created again on the
     * next word tap, and the manage popup on the next manage tap.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (itemManager != null) {
            itemManager?.dismiss()
            itemManager = null
        }

        if (itemSetting != null) {
            itemSetting?.dismiss()
            itemSetting = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so they stop at onDestroyView. Loaded
        // words reach the list through CollectionFragmentObserver. Changes to isFirstLoad, which
        // updateLayoutManager reads for its column count, are observed here as well.
        collectionViewModel.webWordsLiveData.observe(viewLifecycleOwner, CollectionFragmentObserver(this, 1))
        getPadViewModel().isFirstLoad.observe(viewLifecycleOwner, LiveDataObserver(this, 6))
    }
}
