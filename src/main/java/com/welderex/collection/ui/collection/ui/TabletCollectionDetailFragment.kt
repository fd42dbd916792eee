/*
 * Hosts the tablet detail screen for one collection category. It reads the category id, name and
 * mode from its arguments, then places a word child (mode 0) or a sentence child (any other mode)
 * into the content container. The toolbar's manage button opens a popup whose callbacks change
 * sorting or display settings, swap in an edit or move child, or start other activities.
 * currentFragment records which child is showing, so back can return from the edit or move child
 * to the main list instead of leaving the activity. Sort and check-type choices live in
 * preference-backed delegated properties, and list data comes from a view model shared with the
 * activity.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.R
import com.welderex.collection.databinding.FragmentTabletCollectionDetailBinding
import com.welderex.collection.pref.CollectionPreferenceApi
import com.welderex.collection.ui.dialog.CollectionDialogFactory
import com.welderex.collection.ui.dialog.DialogCollectionShowSetting
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * 集合详情（平板）
 */
class TabletCollectionDetailFragment :
    BaseViewBindingFragment<FragmentTabletCollectionDetailBinding>(), View.OnClickListener {

    /**
     * Filled in initData2. It is null only when arguments are missing, and then showMainFragment
     * returns before creating a child.
     */
    internal var typeId: Int? = null
    private var typeName: String? = null
    private var gtypeId: String? = null
    /**
     * Read once in initData2, with 0 as the fallback. Every later branch treats 0 as words and any
     * other value as sentences.
     */
    internal var mode = 0  // 0=word, other=sentence

    /**
     * Created on first use and then reused, so each child's state survives switching back from the
     * edit or move screens.
     */
    internal var wordFragment: CollectionWordMainFragment? = null
    internal var sentenceFragment: CollectionSentenceMainFragment? = null
    private var substanceEditFragment: CollectionSubstanceEditFragment? = null
    private var substanceMoveFragment: CollectionSubstanceMoveFragment? = null
    /**
     * Updated after every switch to a child. The back handler checks its type to decide between
     * refreshing the main list and leaving.
     */
    private var currentFragment: BaseViewBindingFragment<*>? = null
    private var popupManager: PopupWindowCollectionItemManager? = null

    /**
     * Stored through the CollectionPreferenceApi delegate with the given default, so the
     * assignment in the sort callback goes through the delegate.
     */
    private var wordSortType: String by CollectionPreferenceApi("048_2", "10012")

    private var wordCheckType: Set<String> by CollectionPreferenceApi(
        "049_5", setOf("10017", "10023", "10021", "10019", "10020", "10022")
    )

    /**
     * Internal so the current sentence sort can be passed both to setInfo on an existing sentence
     * child and to loadData on refresh.
     */
    internal var sentenceSortType: String by CollectionPreferenceApi("050_2", "10012")

    private var sentenceCheckType: Set<String> by CollectionPreferenceApi(
        "085_2", setOf("10023", "10021", "10019", "10020")
    )

    /**
     * Scoped to the activity, so it supplies the shared collectionItems, cachedWords, category and
     * favType read by the popup callbacks.
     */
    internal val viewModel: CollectionViewModel by activityViewModels()

    companion object {}


    override fun getLayoutId(): Int = R.layout.fragment_tablet_collection_detail

    /**
     * The fields must be set before setupToolbar, which reads typeName, and before
     * showMainFragment, which reads typeId and mode. For example, extra_mode 3 leads to the
     * sentence child.
     */
    override fun initData2() {
        typeId = arguments?.getInt("extra_type_id", 0)
        typeName = arguments?.getString("extra_type_name")
        gtypeId = WelderexAppEnvApi.gtypeId.toString()
        mode = arguments?.getInt("extra_mode", 0) ?: 0

        setupToolbar(true)
        showMainFragment()
    }

    override fun initView() {}

    override fun initViews() {
        viewModel.collectionItems.observe(viewLifecycleOwner) { }
    }

    /**
     * true adds the share button, false hides it. The manage button and back icon are wired to
     * onClick in both cases, although the back icon stays hidden.
     */
    internal fun setupToolbar(isNavToolbar: Boolean) {
        binding!!.includeToolbarLayout.run {
            tvToolbarTitle.text = typeName
            ivBack.isVisible = false
            tvToolbarLeft1.isVisible = false
            if (isNavToolbar) {
                tvToolbarRight2.isVisible = true
                tvToolbarRight2.text = getString(R.string.title_category_share)
                tvToolbarRight2.setOnClickListener { }
            } else {
                tvToolbarRight2.isVisible = false
            }
            tvToolbarRight1.isVisible = true
            tvToolbarRight1.text = getString(R.string.title_manage)
            tvToolbarRight1.setOnClickListener(this@TabletCollectionDetailFragment)
            //设置返回点击事件
            ivBack.setOnClickListener(this@TabletCollectionDetailFragment)
        }

    }

    /**
     * Shows the toolbar again because the edit and move screens hide it. It then creates the child
     * for the current mode or updates the existing one, and switches it into content_fl.
     */
    private fun showMainFragment() {
        binding!!.includeToolbarLayout.run {
            root.isVisible = true
        }
        if (mode == 0) {
            val fragment = wordFragment
            // On first creation a null typeId returns early, so no child is shown and
            // currentFragment is left unchanged.
            if (fragment == null) {
                wordFragment = CollectionWordMainFragment.newInstance(
                    typeId ?: return,
                    typeName ?: "",
                    gtypeId
                )
            } else {
                fragment.itemId = typeId
                fragment.itemName = typeName
                // A detached child cannot load now, so needReload is set and the child loads later
                // instead.
                if (fragment.isAdded) {
                    fragment.loadData()
                } else {
                    WelderexLogApi.error(
                        "CollectionWordMainFragment",
                        "Fragment not attached to Activity in setInfo, will get data in onResume"
                    )
                    fragment.needReload = true
                }
            }
            // Non-null here, because the branch above either created it or found it existing.
            switchChildFragmentInContainer(R.id.content_fl, wordFragment!!, false)
            currentFragment = wordFragment
        } else {
            val fragment = sentenceFragment
            if (fragment == null) {
                sentenceFragment = CollectionSentenceMainFragment.newInstance(
                    typeId ?: return,
                    typeName.toString(),
                    gtypeId
                )
            } else {
                // An existing sentence child gets the new id, name and stored sort order through
                // setInfo rather than being recreated.
                fragment.setInfo(typeId, typeName, sentenceSortType)
            }
            switchChildFragmentInContainer(R.id.content_fl, sentenceFragment!!, false)
            currentFragment = sentenceFragment
        }
    }

    /**
     * Shows the main child and, if needRefresh is true, reloads it. The sentence child receives
     * the stored sort type explicitly.
     */
    internal fun refreshMain(needRefresh: Boolean) {
        showMainFragment()
        if (!needRefresh) return
        if (mode == 0) {
            wordFragment?.loadData()
        } else {
            sentenceFragment?.loadData(sentenceSortType)
        }
    }

    /**
     * Handles the back icon and the manage button, the two views setupToolbar points at this
     * listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                if (currentFragment is CollectionSubstanceEditFragment
                    || currentFragment is CollectionSubstanceMoveFragment
                ) {
                    // Back from the edit or move child returns to the main list with a reload
                    // instead of leaving the activity.
                    refreshMain(true)
                    return
                }
                activity?.onBackPressed()
            }

            R.id.tv_toolbar_right1 -> {
                // 显示编辑管理弹窗
                popupManager = PopupWindowCollectionItemManager(
                    requireContext(),
                    viewModel.collectionItems.value.isNullOrEmpty()
                )
                // The popup and both dialogs receive 1 in word mode and 5 in sentence mode.
                val type = if (mode != 0) 5 else 1
                popupManager?.showAtAnchor(
                    type,
                    binding!!.includeToolbarLayout.tvToolbarRight1
                )
                // Despite its name, this callback opens the sort dialog. A null choice is ignored.
                // Otherwise the choice is stored for the current mode and the list reloads.
                popupManager?.setOnDeleteClickListener {
                    CollectionDialogFactory.showSortSettingDialog(activity, type)
                        ?.setOnSortSelectedListener { sortType ->
                            if (sortType != null) {
                                if (mode == 0) {
                                    wordSortType = sortType
                                    wordFragment?.loadData()
                                } else {
                                    sentenceSortType = sortType
                                    sentenceFragment?.loadData(sortType)
                                }
                            }
                        }
                }
                popupManager?.setOnMoveClickListener {
                    val checkType = if (mode == 0) wordCheckType.toMutableList()
                    else sentenceCheckType.toMutableList()
                    // Each cached entry's insideData is cast to IInsideWord?. A missing subData or
                    // insideData gives null, which mapNotNull below drops.
                    val words = viewModel.cachedWords.map { cw ->
                        cw.subData?.insideData as IInsideWord?
                    }
                    val pronList = words.mapNotNull { word -> word?.pron }
                    // The second argument is 2 when any pron has more than one element, otherwise
                    // 1. For example, prons of sizes [1, 3] give 2, and no prons give 1.
                    DialogCollectionShowSetting
                        .newInstance(
                            type,
                            if (pronList.any { pron -> pron.count { true } > 1 }) 2 else 1,
                            true,
                            true
                        ).run {
                            show(childFragmentManager, "DialogCollectionShowSetting")
                            // Set after show. Each toggle is forwarded to the word or sentence
                            // child according to mode at the time of the toggle.
                            onToggleChanged = { item, checked ->
                                if (mode == 0) {
                                    wordFragment?.updateCheckedWords(item, checked)
                                } else {
                                    sentenceFragment?.updateEnglishCheckType(item, checked)
                                }
                            }
                        }
                }
                // Opens the edit child with the toolbar hidden, reusing a cached instance. typeId
                // and typeName are asserted non-null, so a missing value throws here.
                popupManager?.setOnCopyClickListener {
                    binding!!.includeToolbarLayout.run {
                        root.isVisible = false
                    }
                    substanceEditFragment = substanceEditFragment
                        ?: CollectionSubstanceEditFragment.newInstance(
                            if (mode == 0) 1 else 5, typeId!!,
                            typeName!!, gtypeId.toString()
                        )
                    switchChildFragmentInContainer(R.id.content_fl, substanceEditFragment!!, false)
                    currentFragment = substanceEditFragment
                    // Called after the switch, so the edit child refreshes its adapter once it is
                    // in the container.
                    substanceEditFragment?.refreshAdapterData()
                }
                // Opens the move child. isCopy is set both as a property before the switch and
                // through setCopyMode after it.
                popupManager?.setOnImportClickListener { isCopy ->
                    binding!!.includeToolbarLayout.run {
                        root.isVisible = false
                    }
                    substanceMoveFragment = substanceMoveFragment
                        ?: CollectionSubstanceMoveFragment.newInstance(
                            if (mode == 0) 1 else 5, typeId!!,
                            typeName!!, gtypeId.toString()
                        )
                    substanceMoveFragment?.copyMode = isCopy
                    switchChildFragmentInContainer(R.id.content_fl, substanceMoveFragment!!, false)
                    currentFragment = substanceMoveFragment
                    substanceMoveFragment?.setCopyMode(isCopy)
                }
                // Starts WordInputActivity with the category name and this category's id as
                // extra_fid.
                popupManager?.setOnSortClickListener {
                    val intent = Intent(context, WordInputActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "extra_name" to viewModel.category?.name,
                            "extra_fid" to typeId
                        )
                    )
                    startActivity(intent)
                }
                popupManager?.setOnShowClickListener {
                    /**
                     * 收藏详情页第一个点击提示
                     */
                    var guideShown by CollectionPreferenceApi("090", false)
                    // The "090" preference starts as false. The first press therefore sets it to
                    // true and opens WordInputActivity with extra_scan_guide. Every later press
                    // opens QrScanActivity.
                    if (guideShown) {
                        val intent = Intent(context, QrScanActivity::class.java)
                        intent.putExtras(
                            bundleOf(
                                "extra_fav_type" to viewModel.favType,
                                "extra_fid" to typeId
                            )
                        )
                        startActivity(intent)
                    } else {
                        guideShown = true
                        val intent = Intent(context, WordInputActivity::class.java)
                        intent.putExtras(
                            bundleOf(
                                "extra_fav_type" to viewModel.favType,
                                "extra_scan_guide" to true,
                                "extra_fid" to typeId
                            )
                        )
                        startActivity(intent)
                    }
                }
            }
        }
    }
}
