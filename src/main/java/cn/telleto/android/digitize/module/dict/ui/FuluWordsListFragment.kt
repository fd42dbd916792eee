/*
 * Shows the word list for one index key, filling a RecyclerView from a fragment-scoped
 * FuluListStateViewModel and reading study state from the activity-scoped FuluStudyViewModel.
 * newInstance stores the key and page dtype in the arguments. initData2 looks up the content info
 * for that key and asks the list view model to load words, and the view model's LiveData then
 * feeds the shared adapter. Tapping a row shows the purchase dialog, opens a poetry list or web
 * content screen, or opens word detail and records study. The quick index bar and the list's
 * scroll listener keep each other in step on the current section header, which is view type 0, and
 * on the adapter's selectedName.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.databinding.FragmentFuluIndexBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluPoetryListActivity
import cn.telleto.android.digitize.module.fulu.vm.FuluListStateViewModel
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.module.lesson.adapter.FuluWordsBindingAdapter
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.widgets.QuickIndexBar
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppResApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FuluWordsListFragment : BaseBindingFragment<FragmentFuluIndexBinding>() {
    /**
     * Activity-scoped, so status, page type and module info are shared with the host activity. The
     * list state below is per fragment.
     */
    val studyViewModel: FuluStudyViewModel by lazy { getActivityViewModel(FuluStudyViewModel::class.java) }
    val listStateViewModel: FuluListStateViewModel by lazy { getFragmentViewModel(FuluListStateViewModel::class.java) }
    /**
     * Both are null when the fragment is built without newInstance. A null indexKey makes
     * initData2 load nothing.
     */
    val indexKey by lazy { arguments?.getString("extra_bundle_key") }
    val pageDtype by lazy { arguments?.getString("extra_page_dtype") }
    /**
     * Lazy, so requireContext is only called once the fragment is attached. The single instance is
     * reused by the binding config and every listener.
     */
    val adapter by lazy { FuluWordsBindingAdapter(requireContext(), studyViewModel, indexKey) }

    companion object {
        /**
         * Either value may be null; getString later returns that null back.
         */
        fun newInstance(indexKey: String? = null, pageDtype: String? = null): FuluWordsListFragment {
            return FuluWordsListFragment().also {
                val bundle = Bundle()
                bundle.putString("extra_bundle_key", indexKey)
                bundle.putString("extra_page_dtype", pageDtype)

                it.arguments = bundle
            }
        }
    }

    /**
     * Registers the list state view model and the same adapter instance as binding params, so the
     * layout and the listeners here work on one adapter.
     */
    override fun getFragmentBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_fulu_index, listStateViewModel).also {
            it.putBindingParam(82, listStateViewModel)
            it.putBindingParam(3, getBindingAdapter())
        }
    }

    fun getBindingAdapter(): FuluWordsBindingAdapter {
        return adapter
    }

    /**
     * Nothing loads if indexKey is null or findContentInfo finds no match. The status string
     * defaults to "" when statusData has no value. A null pageType is passed as the text "null".
     */
    override fun initData2() {
        this.indexKey?.let { key ->
            val targetFuluInfo = studyViewModel.findContentInfo(key)
            if (targetFuluInfo != null) {
                listStateViewModel.loadWordsListData(
                    targetFuluInfo, (studyViewModel.statusData.value?.second) ?: "",
                    studyViewModel.pageType.toString(),
                    when {
                        // The last argument is chosen by page type: a prefix "fla24" gives 0,
                        // "224" or "225" gives 9999, and anything else, including null, gives 9.
                        // For example, pageType "225" passes 9999.
                        studyViewModel.pageType?.startsWith("fla24") == true -> 0
                        studyViewModel.pageType == "224" || studyViewModel.pageType == "225" -> 9999
                        else -> 9
                    }
                )
            }
        }
    }

    /**
     * Inflated from the view stub at the end of initView and hidden whenever the index list
     * LiveData emits.
     */
    var loadingView: View? = null

    override fun initView() {
        binding?.tvIndexScrollerTip?.let { tip ->
            ResourceBuilder.getInstance()
            tip.typeface = WelderexAppResApi.getTypefaceByName("font/regular.ttf")
        }
        // Kept in a field so the index bar and the scroll listener can scroll to positions and
        // query them.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recycleView?.apply {
            layoutManager = this@FuluWordsListFragment.layoutManager
        }
        // The custom divider drawable is set only if the resource resolves; otherwise the
        // decoration keeps its default divider.
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
            ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_e3e3e3)?.also { drawable ->
                it.setDrawable(drawable)
            }
        }.also { itemDecoration ->
            binding?.recycleView?.addItemDecoration(itemDecoration)
        }

        getBindingAdapter().itemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemView: View) {
                val view = itemView!!
                // Scale-up transition from the tapped view, offset by half its measured width and
                // height. It is passed to both startActivity calls below.
                val compat = ActivityOptionsCompat.makeScaleUpAnimation(
                    view,
                    view.measuredWidth / 2,
                    view.measuredHeight / 2, view.measuredWidth, view.measuredHeight
                )
                // The membership grant is checked once per tap and used only for paid items.
                val isGrant = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.getAppMembershipGrant(), true)

                // Negative positions, such as a row that is no longer bound, are ignored.
                if (position >= 0) {
                    when (val itemData = getBindingAdapter().getItem(position)) {
                        is FuluIndexInfo -> {
                            // Only rows of view type 1 react. Section headers and other types
                            // return at once.
                            if (itemData.viewType != 1) {
                                return
                            }
                            // A paid item without a grant only opens the purchase dialog.
                            // Dismissing that dialog makes the adapter refresh authorization so
                            // unlocked rows redraw.
                            if (!itemData.isFree && !isGrant) {
                                DialogFactory.showPurchaseDialogInFragment(
                                    studyViewModel.pageCode,
                                    this@FuluWordsListFragment
                                )?.also {
                                    it.dismissAction = purchaseSuccessCallback
                                }

                            } else {
                                // Free mode means the module dtype is in dtypeGroupI or the
                                // category is "2".
                                val isFreeMode = CommonConstant.dtypeGroupI.contains(studyViewModel.moduleInfo?.dtype)
                                        || (studyViewModel.moduleInfo?.category == "2")

                                // This reduces to "moduleInfo is null or free mode". For example,
                                // a module with category "2" goes straight to the word detail path
                                // below.
                                val startDetailWord = studyViewModel.moduleInfo == null
                                        || (isFreeMode
                                        && studyViewModel.moduleInfo != null)

                                if (!startDetailWord) {
                                    // For page types "224" and "225" the poetry list opens with
                                    // the parent key, the page type and a title, which falls back
                                    // to wordKey when name is null.
                                    if (studyViewModel.pageType == "225" || studyViewModel.pageType == "224") {
                                        val intent = Intent(context, FuluPoetryListActivity::class.java)
                                        intent.putExtra("extra_fulu_key", itemData.indexParentKey)
                                        intent.putExtra(
                                            "extra_fulu_dtype",
                                            studyViewModel.pageType
                                        )
                                        intent.putExtra(
                                            "extra_fulu_title",
                                            itemData.name ?: itemData.wordKey
                                        )

                                        startActivity(intent, compat.toBundle())

                                        return
                                    } else {
                                        // For other page types the uwids of all adapter items are
                                        // gathered off the main thread, with null uwids skipped.
                                        // The tapped item's index in that list is used, not its
                                        // adapter position. For example, items [no uwid, A, B]
                                        // with B tapped give list [A, B] and index 1.
                                        launch {
                                            val list = ArrayList<String>()
                                            showLoadingDialog(R.string.loading)
                                            withContext(Dispatchers.IO) {
                                                getBindingAdapter()?.items?.forEach { it ->
                                                    it.uwid?.also { list.add(it) }
                                                }

                                                val indexOf = list.indexOf(itemData.uwid)
                                                // Inside DiscriminationListPadActivity the host
                                                // shows the content itself. The values use postValue
                                                // because this runs on the IO dispatcher.
                                                // refreshState is true only for bianxiWord type
                                                // "bwother".
                                                if (activity is DiscriminationListPadActivity) {
                                                    notifyHostActivity()

                                                    studyViewModel.resultData.postValue(itemData.uwid)
                                                    studyViewModel.refreshState.postValue(itemData.bianxiWord?.type == "bwother")
                                                } else {
                                                    // Elsewhere FuluContentWebActivity receives the
                                                    // whole uwid list plus the start index, so it can
                                                    // page through the words.
                                                    val intent = Intent(context, FuluContentWebActivity::class.java)
                                                    intent.putExtra("extra_page_title", studyViewModel.rootInfo.value?.title)
                                                    studyViewModel.stripUnderscoreSuffix(indexKey.toString())
                                                    intent.putExtra("extra_page_type", 0)
                                                    intent.putExtra("extra_list_data", list)
                                                    intent.putExtra("extra_page_dtype", pageDtype)
                                                    intent.putExtra("extra_list_pos", indexOf)
                                                    intent.putExtra("extra_web_type", itemData.bianxiWord?.type)

                                                    startActivity(intent, compat.toBundle())
                                                }
                                            }
                                        }

                                        // Runs as soon as launch returns, before the coroutine
                                        // above has gathered the list.
                                        notifyHostActivity()
                                        return
                                    }
                                }

                                // For category "2" the detail opens on the bianxiWord's
                                // parentUwid, falling back to the item's own uwid; other
                                // categories always use the item's uwid.
                                val parentUwid = if (studyViewModel.moduleInfo?.category == "2") {
                                    itemData.bianxiWord?.parentUwid ?: itemData.uwid
                                } else {
                                    itemData.uwid
                                }

                                // For category "2" the tapped uwid also travels as auto_uwid with
                                // activeDtype "10011". Module dtype "222" adds aimsense "note".
                                WordExtraInfo(parentUwid).also {
                                    if (studyViewModel.moduleInfo?.category == "2") {
                                        it.activeDtype = "10011"
                                        it.auto_uwid = itemData.uwid
                                    }

                                    if (studyViewModel.moduleInfo?.dtype == "222") {
                                        it.aimsense = "note"
                                    }

                                    openWordDetail(it)
                                }

                                // For category "2" the study record uses the tapped uwid, even
                                // though the detail opened on the parent.
                                if (studyViewModel.moduleInfo?.category == "2") {
                                    studyViewModel.addStudyRecord(itemData.uwid)
                                } else {
                                    studyViewModel.addStudyRecord(parentUwid)
                                }

                                // Marks the row's bianxiWord level as 1 and redraws only that row,
                                // on the main thread.
                                launch(Dispatchers.Main) {
                                    itemData.bianxiWord?.level = 1
                                    getBindingAdapter()?.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }
            }
        }

        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        val emptyText: TextView = emptyView.findViewById(R.id.tv_empty)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_index_empty)

        binding?.qibIndexScroller?.setOnLetterUpdateListener(object : QuickIndexBar.OnIndicatorUpdateListener {
            override fun onIndicatorChanged(indexIndicatorInfo: BookIndexIndicatorInfo, offset: Float, fromTouch: Boolean) {
                // Uses text, then key. If both are null the event is dropped and the tip keeps its
                // previous state.
                val text = indexIndicatorInfo.text ?: indexIndicatorInfo.key ?: return

                binding?.tvIndexScrollerTip?.visibility = View.VISIBLE
                binding?.tvIndexScrollerTip?.text = text
                // The code_slash indicator, matched ignoring case, jumps to the last section
                // header by scanning from the bottom. With null items the size defaults to 1, so
                // only position 0 is checked.
                if (getString(R.string.code_slash).equals(text, true)) {
                    //scroll to bottom
                    for (first in (getBindingAdapter().items?.size ?: 1) - 1 downTo 0) { // 降序从底部开始
                        getBindingAdapter().getItem(first)?.let { item ->
                            if (item is FuluIndexInfo && item.viewType == 0) {
                                layoutManager?.scrollToPositionWithOffset(first, 0)

                                getBindingAdapter()?.selectedName = item.name
                                return
                            }
                        }
                    }
                } else {
                    // Any other indicator jumps to the first header whose name starts with it,
                    // ignoring case; for example, "b" matches "Bei". If nothing matches, the list
                    // does not move.
                    for (position in 0 until (getBindingAdapter().items?.size ?: 0)) {
                        getBindingAdapter().getItem(position)?.let { item ->
                            if (item is FuluIndexInfo && item.viewType == 0) {
                                val name = item.name
                                if (name != null && name.startsWith(text, true)) {
                                    layoutManager?.scrollToPositionWithOffset(position, 0)

                                    getBindingAdapter()?.selectedName = item.name
                                    return
                                }
                            }
                        }
                    }
                }
            }

            // The tip stays visible only while the index bar is being touched.
            override fun onTouchEnd() {
                binding?.tvIndexScrollerTip?.visibility = View.GONE
            }
        })
        binding?.recycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag hides the soft keyboard, and in WordSearchActivity also the
                // search input.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (activity is WordSearchActivity) {
                        (activity as WordSearchActivity).hideInput()
                    }
                    WelderexAppKeyboardApi.hideKeyboard(recyclerView)
                }
                // On every scroll state change, the header of the first visible row is found and
                // shown on the index bar. A null position is treated as 0.
                val firstPisition = layoutManager?.findFirstVisibleItemPosition()
                getBindingAdapter().getItem(firstPisition ?: 0)?.let { item ->
                    if (item is FuluIndexInfo) {
                        if (item.viewType == 0) {
                            binding?.qibIndexScroller?.setmTouchIndexSimple(item.name.toString())
                            getBindingAdapter().selectedName = item.name
                        } else {
                            // walk back to the nearest section header, falling back to the top
                            var itemPos = firstPisition ?: 0
                            // Walks up to the nearest header. For example, first visible 5 with a
                            // header at 2 stops at 2. If there is no header above, it stops at 0.
                            while (getBindingAdapter().getItemViewType(itemPos) != 0) {
                                itemPos--
                                if (-1 >= itemPos) {
                                    itemPos = 0
                                    break
                                }
                            }
                            getBindingAdapter().getItem(itemPos)?.let { itemDate ->
                                if (itemDate is FuluIndexInfo) {
                                    binding?.qibIndexScroller?.setmTouchIndexSimple(itemDate.name.toString())
                                    getBindingAdapter().selectedName = itemDate.name
                                }
                            }
                        }
                    }
                }
            }
        })
        // The stub is inflated once here, and the index list observer hides it later.
        loadingView = binding?.loadingViewStub?.viewStub?.inflate()
    }

    /**
     * Attached to the purchase dialog's dismissal so row locks reflect a completed purchase.
     */
    private val purchaseSuccessCallback: () -> Unit = {
        getBindingAdapter().refreshAuthorization()
    }

    /**
     * Null until initView assigns it, so the listeners use safe calls.
     */
    var layoutManager: LinearLayoutManager? = null

    override fun onResume() {
        super.onResume()

        // Waits 600 ms before refreshing authorization. It is launched in the view model's scope,
        // so it is not cancelled with the view.
        listStateViewModel.viewModelScope.launch {
            delay(600)
            getBindingAdapter().refreshAuthorization()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each index list emission replaces the adapter items, and each selected keys emission
        // updates the unauthorized uids that the adapter uses for locks.
        listStateViewModel.also { model ->
            model.indexListLiveData.observe(viewLifecycleOwner) { items ->
                getBindingAdapter().setItems(items as ArrayList<FuluIndexInfo>)
            }

            model.selectedKeysLiveData.observe(viewLifecycleOwner) { items ->
                getBindingAdapter().setUnauthorizedUids(items)
            }

            // A second observer on the same LiveData hides the loading view on every emission.
            model.indexListLiveData.observe(viewLifecycleOwner) { _ ->
                loadingView?.visibility = View.GONE
            }
        }

        // Skipped when sharedViewModel is null. Otherwise every emission refreshes authorization.
        sharedViewModel?.unPeekLiveData?.observe(viewLifecycleOwner) {
            getBindingAdapter().refreshAuthorization()
        }

        // The second value of the status pair drives the adapter's expanded state. It is the same
        // value passed to loadWordsListData in initData2.
        studyViewModel.also { model ->
            model.statusData.observe(viewLifecycleOwner) { status ->
                getBindingAdapter()?.updateExpandedState(status.second)
            }
        }
    }
}
