/*
 * Shows the sentences saved under one collection item and lets the user sort them, choose which
 * fields are shown, mark a reading position, delete or move entries and open an entry's detail
 * page. onCreate reads the item id, name and gtype from the arguments. initView builds the adapter
 * and layout manager, and reloadData asks CollectionViewModel to load type-5 data. The result
 * comes back through localWordsLiveData to handlePairLoaded, which fills the adapter, scrolls to
 * the saved mark and sets up the row listeners. Sort order and visible fields are stored in
 * preferences, so they carry over between sessions.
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
import cn.telleto.android.digitize.module.collection.adapter.CollectSentenceContentItemProvider
import cn.telleto.android.digitize.module.collection.adapter.CollectSentenceHeadItemProvider
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSentenceContentAdapter
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.module.collection.vm.CollectionWordsViewModel
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.utils.ScreenUtils
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.PopupWindowCollectionItemManager
import cn.telleto.android.digitize.widgets.dialog.PopupWindowCollectionItemSetting
import com.chad.library.adapter.base.entity.node.BaseNode
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CollectionSentenceMainFragment : BaseVmDbFragment<BaseViewModel, CollectionSubstanceEditFragmentBinding>(), View.OnClickListener {

    /**
     * Stored sort order under key "050_2", default 10012. initData2 passes it to reloadData, and
     * the sort dialog overwrites it.
     */
    internal var englishSortType: Int by SharedPreferenceApi("050_2", 10012)

    /**
     * Stored set of field ids the rows display, under key "085_2". handlePairLoaded and each
     * toggle in the show-settings dialog copy it into adapter.checkedIds.
     */
    internal var englishCheckType: Set<Int> by SharedPreferenceApi("085_2", setOf(10018, 10019, 10020))

    /**
     * Set only by configureLayoutManager, which replaces it on each call. scrollToLabelPosition
     * reads it, so initView must have run configureLayoutManager first.
     */
    private lateinit var layoutManager: LinearLayoutManager
    internal var adapter: CollectionEnglishSentenceContentAdapter? = null
    /**
     * Null when the fragment has no arguments, in which case reloadData requests no load. It is 0
     * when arguments exist but lack the key.
     */
    internal var itemId: Int? = null
    internal var itemName: String? = null
    /**
     * Checked against "10010" in the select listener to choose which id is looked up. It is also
     * copied into WordExtraInfo when a detail page opens.
     */
    private var gtype: String? = null

    internal val binding get() = dataBinding
    internal val CollectionSubstanceEditFragmentBinding.sentenceContentRv get() = contentRv
    internal val sentenceAdapter get() = adapter
    /**
     * The same collection type the code passes as a literal 5 to the view model, dialogs, label
     * lookup and database calls.
     */
    internal val itemType = 5
    internal val sortType get() = englishSortType
    internal var searchRegexString: String? = null

    // 父ViewModel，用于向上传递事件
    private val parentViewModel: MainPadHomeViewModel by lazy {
        // Lazy, so the activity view model is looked up on first use, which only happens after the
        // fragment is attached.
        getActivityViewModel(MainPadHomeViewModel::class.java)
    }

    /**
     * Activity-scoped, so these instances are shared with any other fragment of the same activity
     * that asks for them.
     */
    internal val collectionWordsViewModel: CollectionWordsViewModel by activityViewModels()
    internal val collectionViewModel: CollectionViewModel by activityViewModels()

    companion object {
        // The argument keys written here are the ones onCreate reads back.
        fun newInstance(itemId: Int, name: String, gtype: String?): CollectionSentenceMainFragment {
            val fragment = CollectionSentenceMainFragment()
            val args = Bundle().apply {
                putInt("extra_item_id", itemId)
                putString("extra_item_name", name)
                putString("extra_gtype", gtype)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Looks for the first CollectionSubstanceSubitemOne in info whose sentence uwid equals
     * labelUwid and scrolls that index to the top. For example, with info = [head, s(a), s(b)] and
     * labelUwid "b", the position is 2. No scroll happens if nothing matches or the label is null
     * or empty.
     */
    private fun scrollToLabelPosition(info: List<BaseNode>?, labelUwid: String?) {
        var labelPosition: Int? = null
        if (labelUwid.isNullOrEmpty()) return

        // The search runs on IO and the code waits for it, so the scroll is only attempted once
        // labelPosition is final.
        launch(Dispatchers.Main) {
            // 在后台线程查找位置
            val job = async(Dispatchers.IO) {
                if (!info.isNullOrEmpty()) {
                    for (i in info.indices) {
                        val item = info[i]
                        if (item is CollectionSubstanceSubitemOne) {
                            // Case-sensitive match; labelUwid is non-empty here, so an item
                            // without a sentence never matches.
                            val matches = item.sentence?.uwid.equals(labelUwid, ignoreCase = false)
                            if (matches) {
                                labelPosition = i
                                break
                            }
                        }
                    }
                }
            }

            // 等待查找完成
            job.await()

            // 在主线程中执行滚动操作
            dataBinding.contentRv.post {
                labelPosition?.let {
                    layoutManager.scrollToPositionWithOffset(it, 0) // 滚动到特定位置，并使之对齐顶部
                }
                labelPosition?.let {
                    (layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(it, 0)
                }
            }
        }
    }

    /**
     * The manage button only appears when there are entries. The click listeners are attached
     * again on every call, which is harmless because each call replaces the previous listener.
     */
    private fun updateToolbar(hasData: Boolean) {
        dataBinding.includeToolbarLayout.apply {
            tvToolbarTitle.text = itemName
            ivBack.visibility = View.VISIBLE
            tvToolbarLeft1.visibility = View.GONE

            if (hasData) {
                tvToolbarRight1.visibility = View.VISIBLE
                tvToolbarRight1.text = getString(R.string.title_manage)
            } else {
                tvToolbarRight1.visibility = View.GONE
            }

            tvToolbarRight1.setOnClickListener(this@CollectionSentenceMainFragment)
            ivBack.setOnClickListener(this@CollectionSentenceMainFragment)
        }
    }

    override fun initView2() {
    }

    /**
     * Shows the loading dialog and requests type-5 data with the given sort type. The result
     * arrives later through localWordsLiveData, not from this call.
     */
    internal fun reloadData(type: Int) {
        showLoadingDialog(R.string.loading)
        itemId?.let {
            collectionViewModel.loadCollectionWordsData(it, 5, type)
        }
        notifyHostActivity()
    }

    /**
     * Picks the layout for the current device and orientation. On a tablet in landscape, the grid
     * has 3 columns when isFirstLoad is false and 2 otherwise. On a tablet in portrait, it has 2
     * columns when isFirstLoad is false and 1 otherwise. Elsewhere it uses a single list. For
     * example, in landscape with isFirstLoad false, the grid has 3 columns and a header row spans
     * all 3.
     */
    internal fun configureLayoutManager() {
        val context = BaseApplication.getApplication2()
        val isPad = WelderexAppUiApi.isTabletDevice()

        when {
            isPad && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                val spanCount = if (getPadViewModel().isFirstLoad.value == false) 3 else 2
                layoutManager = GridLayoutManager(getContext(), spanCount)
                (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 0 is the header and takes the whole row. When the adapter is
                        // null the view type is null, so the row falls to the one-span branch.
                        val viewType = adapter?.getItemViewType(position)
                        return when (viewType) {
                            0 -> spanCount // 头部，占满整行
                            else -> 1
                        }
                    }
                }
            }

            context.isTabletPortrait() -> {
                val spanCount = if (getPadViewModel().isFirstLoad.value != false) 1 else 2
                layoutManager = GridLayoutManager(getContext(), spanCount)
                (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val viewType = adapter?.getItemViewType(position)
                        return when (viewType) {
                            0 -> spanCount

                            else -> 1
                        }
                    }
                }
            }

            else -> {
                // Phones and other non-tablet layouts use a plain vertical list with no spans.
                layoutManager = LinearLayoutManager(getContext())
            }
        }
        // Replacing the manager resets the list's layout, which is why this method runs again on
        // rotation and whenever isFirstLoad changes.
        dataBinding.contentRv.layoutManager = layoutManager
    }

    override fun initData2() {
        // Loads with the stored sort order, so the first screen matches the user's last choice.
        reloadData(englishSortType)
    }

    override fun initView() {
        dataBinding.apply {
            // When hosted by MainPadActivity this fragment's own toolbar is hidden.
            if (activity is MainPadActivity) {
                includeToolbarLayout.root.visibility = View.GONE
            }

            val liveData = collectionViewModel

            adapter = CollectionEnglishSentenceContentAdapter(null).apply {
                mode = 1
                // The stored preference "072" (default 1) overrides the mode of 1 set on the line
                // above.
                val adapterModel: Int by SharedPreferenceApi("072", 1)
                mode = adapterModel
                addItemProvider(CollectSentenceHeadItemProvider())
                addItemProvider(CollectSentenceContentItemProvider(liveData))
            }

            // The adapter is attached before configureLayoutManager, so the span lookup can read
            // view types from it.
            contentRv.adapter = adapter

            configureLayoutManager()

            val emptyViewBinding = CollectionSubstanceEmptyLayoutBinding.inflate(
                LayoutInflater.from(context),
                contentRv,
                false
            ).apply {
                newWordEmpty.visibility = View.VISIBLE
                newWordEmpty.setImageResource(R.drawable.empty_collect)
            }
            // The adapter displays this view whenever its list is empty.
            adapter?.setEmptyView(emptyViewBinding.root)

            // Posts the pair the view model already holds again, so observers are sent the cached
            // data without a new load.
            liveData.localWordsLiveData.value?.let {
                liveData.localWordsLiveData.postValue(it)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // The back button closes the host activity.
                finishHostActivity()
            }

            R.id.tv_toolbar_right1 -> {
                val menuDialog = PopupWindowCollectionItemManager(requireContext())
                menuDialog.showAnchored(dataBinding.includeToolbarLayout.tvToolbarRight1)
                // After a sort type is chosen, it is saved first and then used to reload, so the
                // next initData2 uses the same order.
                menuDialog.onSortClick = {
                    val dialog =
                        DialogFactory.showCollectionSortDialog(activity, 5)
                    dialog?.sortCallback = {
                        it?.let {
                            englishSortType = it
                            reloadData(it)
                        }
                    }
                }

                // The cast requires the host to be CollectionSentenceActivity. The edit fragment
                // is created once, cached on the host and reused on later clicks, and
                // refreshAdapterData runs after it is swapped in.
                menuDialog.onDeleteClick = {
                    val hostActivity = (activity as CollectionSentenceActivity)

                    if (hostActivity.substanceEditFragment == null) {
                        hostActivity.substanceEditFragment = CollectionSubstanceEditFragment.newInstance(
                            5,
                            hostActivity.itemId!!,
                            hostActivity.itemName!!,
                            "${hostActivity.gtypeId}"
                        )
                    }

                    AppDispatcherActivity.replaceFragmentInActivity(
                        hostActivity,
                        R.id.content_fl,
                        hostActivity.substanceEditFragment!!,
                        false
                    )

                    hostActivity.substanceEditFragment?.refreshAdapterData()
                }

                // Works the same way as delete, but with the move fragment cached on the host and
                // updateAdapterData called after the swap.
                menuDialog.onMoveClick = {
                    val hostActivity = (activity as CollectionSentenceActivity)
                    if (hostActivity.substanceMoveFragment == null) {
                        hostActivity.substanceMoveFragment = CollectionSubstanceMoveFragment.newInstance(
                            5,
                            hostActivity.itemId!!,
                            hostActivity.itemName!!,
                            "${hostActivity.gtypeId}"
                        )
                    }

                    AppDispatcherActivity.replaceFragmentInActivity(
                        hostActivity,
                        R.id.content_fl,
                        hostActivity.substanceMoveFragment!!, false
                    )
                    hostActivity.substanceMoveFragment?.updateAdapterData()

                }

                // Copies the stored set once when the dialog opens, then adds or removes one id
                // per toggle. It saves the whole set and redraws every row. For example, the
                // default {10018, 10019, 10020} with 10019 unticked becomes {10018, 10020}.
                menuDialog.onShowClick = {
                    val checkTypeList = englishCheckType.toMutableSet()
                    val dialog = DialogFactory.showCollectionSettingDialog(
                        activity,
                        5
                    )
                    dialog?.onToggle = { type, isChecked ->
                        if (isChecked!!) {
                            checkTypeList.add(type!!)
                        } else {
                            checkTypeList.remove(type!!)
                        }
                        // 更新
                        englishCheckType = checkTypeList
                        adapter?.checkedIds = englishCheckType.toMutableSet()
                        adapter?.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    /**
     * The column count depends on orientation, so the layout manager is rebuilt after each
     * configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configureLayoutManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing id key yields 0 rather than null.
            itemId = it.getInt("extra_item_id", 0)
            itemName = it.getString("extra_item_name")
            gtype = it.getString("extra_gtype")
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pair holds the node list (first) and the total count (second). It is handled on the
        // main dispatcher because the adapter and views are updated.
        collectionViewModel.localWordsLiveData.observe(viewLifecycleOwner) {
            launch(Dispatchers.Main) {
                handlePairLoaded(it.first, it.second)
            }
        }

        // Any change to isFirstLoad alters the column counts, so the layout is rebuilt.
        getPadViewModel().isFirstLoad.observe(viewLifecycleOwner) {
            configureLayoutManager()
        }

    }

    /**
     * Applies a loaded list to the adapter and rebuilds both row listeners. The mark for type 5
     * and this item is read first, so the adapter can highlight the marked row and the list can
     * scroll to it.
     */
    private fun handlePairLoaded(first: List<BaseNode>, second: Int) {
        val labelUwid = collectionViewModel.getLabelTag(5, itemId.toString())
        dataBinding.contentRv.adapter = adapter
        if (first.isNotEmpty()) {
            updateToolbar(true)

            // Clears selectedPosition and maxCount left over from an earlier list before the new
            // list is set.
            adapter?.apply {
                totalCount = second
                selectedUwid = labelUwid
                checkedIds = englishCheckType.toMutableSet()
                selectedPosition = null
                maxCount = null
            }

            adapter?.setNewInstance(first.toMutableList())
            scrollToLabelPosition(first, labelUwid)
        } else {
            updateToolbar(false)
            // An empty result clears the adapter, which shows the empty view, and hides the manage
            // button.
            adapter?.setNewData(null)
        }

        scrollToLabelPosition(first, labelUwid)

        // Chooses the lookup key. When gtype is "10010", it uses parentID, then parentUwid, then
        // uwid. Otherwise it uses parentUwid, then uwid. For example, with an empty parentID,
        // parentUwid "p1" and uwid "u1", the key is "p1". The detail page only opens if
        // filterUwidsByDtype finds that key for the current gtype id.
        adapter?.onSelectListener = onSelected@{
            val key = if (gtype == "10010") {
                if (it?.parentID.isNullOrEmpty()) {
                    if (it?.parentUwid.isNullOrEmpty()) it?.uwid else it?.parentUwid
                } else {
                    it?.parentID
                }
            } else {
                if (it?.parentUwid.isNullOrEmpty()) it?.uwid else it?.parentUwid
            }
            if (key.isNullOrEmpty()) return@onSelected
            val resultFilter = DBDictWordApi.filterUwidsByDtype(
                "${WelderexAppEnvApi.getGtypeId()}",
                mutableListOf(key)
            )

            if (resultFilter.isNotEmpty()) {
                // Under MainPadActivity the detail request goes to the parent view model as an
                // event. Other hosts open the detail page directly. In both cases a child entry
                // opens its parent, with the child's uwid passed as auto_uwid.
                if (activity is MainPadActivity) {
                    if (it?.parentUwid.isNullOrEmpty()) {
                        val bundle = bundleOf(
                            "detail_scb_fid" to itemId,
                            "extra_detail_type" to "detail_type_scb",
                            "extra_uwid" to it?.uwid,
                        )
                        parentViewModel.detailEvent.postValue(Event(bundle))
                    } else {
                        val bundle = bundleOf(
                            "detail_scb_fid" to itemId,
                            "extra_detail_type" to "detail_type_scb",
                            "extra_uwid" to it?.parentUwid,
                            "auto_uwid" to it?.uwid
                        )
                        parentViewModel.detailEvent.postValue(Event(bundle))
                    }
                } else {
                    if (it?.parentUwid.isNullOrEmpty()) {
                        openWordDetail(WordExtraInfo(it?.uwid).apply {
                            gtype = this@CollectionSentenceMainFragment.gtype
                        })
                    } else {
                        openWordDetail(WordExtraInfo(it?.parentUwid).apply {
                            auto_uwid = it?.uwid
                            gtype = this@CollectionSentenceMainFragment.gtype
                        })
                    }
                }
            }
        }

        // The closure below captures this, so the mark survives from one menu opening to the next.
        // It is reset to labelUwid when the next load replaces the listener.
        var selectedUwid: String? = labelUwid
        // Opens the per-row menu at the position computed from the tapped view. The menu offers
        // "cancel position" when this row holds the mark and "mark position" otherwise, and its
        // master row is hidden.
        adapter?.onActionListener = { view, multiItemEntity, labelPosition, position ->
            val dataInfo = multiItemEntity as CollectionSubstanceSubitemOne
            val context = requireContext()
            val menuSettingDialog = PopupWindowCollectionItemSetting(context)
            val isChecked = selectedUwid == dataInfo.sentence?.uwid

            val currentItem = dataInfo.sentence!!
            val contentView = menuSettingDialog.contentView
            val xy = ScreenUtils.calculatePopupPosition(view, contentView)
            menuSettingDialog.showAtLocation(view, Gravity.START or Gravity.TOP, xy[0], xy[1])
            menuSettingDialog.itemId = currentItem.uwid
            menuSettingDialog.mDatabind.apply {
                tvCollectMoreDelete.text = context.getString(R.string.delete_other_collection)
                if (isChecked) {
                    collectLabelIv.setColorFilter(ContextCompat.getColor(context, R.color.base_gray))
                    collectLabelTv.text = context.getString(R.string.cancel_position)
                } else {
                    collectLabelIv.setColorFilter(ContextCompat.getColor(context, R.color.main_red))
                    collectLabelTv.text = context.getString(R.string.mark_position)
                }
                collectMasterLine.visibility = View.GONE
                collectMasterLl.visibility = View.GONE
                collectLabelLl.setOnClickListener(menuSettingDialog)
                collectMasterLl.setOnClickListener(menuSettingDialog)
                collectDeleteLl.setOnClickListener(menuSettingDialog)
                // Deletes just this sentence from the item and reports a count of 1. On success it
                // reloads with the stored sort order; otherwise it shows the failure message.
                menuSettingDialog.onDeleteClick = { selectedUids ->
                    val id = itemId!!
                    val value = mutableListOf(selectedUids!!)
                    if (DBCollectionApi.deleteCollectionWords(5, id, value)) {
                        val its = getString(R.string.had_delete_words)
                        showToast(String.format(its, 1, getString(R.string.example_sentence)))
                        reloadData(englishSortType)
                    } else {
                        showToast(getString(R.string.delete_fail))
                    }
                }
                // When true, saves this sentence's uwid as the mark for its fid, or an empty
                // string if the uwid is null or empty. When false, saves an empty string, which
                // clears the mark. Either way the adapter gets the new mark and redraws both the
                // old and the new row.
                menuSettingDialog.onLabelClick = {
                    if (it == true) {
                        val localUid = 5
                        val valueUid = if (currentItem.uwid.isNullOrEmpty()) "" else currentItem.uwid
                        val fid = currentItem.fid
                        DBCollectionApi.saveUserLabel(localUid, "$fid", "$valueUid")
                        selectedUwid = valueUid
                    } else {
                        val localUid = 5
                        val valueUid = ""
                        val fid = currentItem.fid
                        DBCollectionApi.saveUserLabel(localUid, "$fid", "$valueUid")
                        selectedUwid = valueUid
                    }
                    adapter?.selectedUwid = selectedUwid
                    // The old mark is the row the adapter last drew the label on.
                    adapter?.selectedPosition?.let { position -> adapter?.notifyItemChanged(position) }
                    position?.let { position -> adapter?.notifyItemChanged(position) }
                }
            }

        }
    }

}
