/*
 * Shows a two-pane collection screen, with a category list fragment on the left and a detail
 * fragment on the right, split by a guideline. Picks from the left fragment are posted as a pair
 * into the ViewModel's loadingState. The observer copies that pair into selectedTypeId and
 * favoriteType, then builds or refreshes the right pane. Screen changes rerun refreshSelection,
 * which reloads the left list and shows the current selection again.
 */
package com.welderex.collection.ui.collection.ui

import android.content.res.Configuration
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.ActivityTabletCollectionBinding
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

/**
 * selectedTypeId holds the first value of each loadingState pair. It stays null until a pick
 * arrives, and while it is null refreshSelection leaves the right pane untouched.
 */
class TabletCollectionActivity : BaseViewBindingActivity<ActivityTabletCollectionBinding>() {
    // 选中的收藏分类id
    private var selectedTypeId: Int? = null

    /**
     * Starts at 1 and is overwritten by tab switches and by every loadingState update.
     */
    var favoriteType = 1
    private val gtypeId = WelderexAppEnvApi.gtypeId

    // 布局id
    override fun getLayoutId(): Int = R.layout.activity_tablet_collection

    override fun createObserver() {
        observeScreenChange { _: Int?, _: Int? ->
            refreshSelection()
        }
    }

    /**
     * Assigned in initView before the observer is registered; its loadingState carries the pick
     * from the left pane to the right.
     */
    private lateinit var viewModel: CollectionViewModel

    // 左侧收藏文件夹
    private val leftFragment by lazy { CollectionGridFragment() }

    // 右侧收藏详情
    internal var detailFragment: TabletCollectionDetailFragment? = null

    override fun initView() {
        viewModel = ViewModelProvider(this).get(CollectionViewModel::class.java)

        // 初始化Toolbar
        dataBinding.includeToolbarLayout.tvToolbarTitle.text =
            getString(R.string.study_my_collecton)
        dataBinding.includeToolbarLayout.ivBack.setOnClickListener {
            finish()
        }
        // The two values go into the pair in this order, so the observer reads fid as
        // selectedTypeId and typeId as favoriteType.
        leftFragment.onItemSelected = { fid: Int, typeId: Int ->
            viewModel.loadingState.value = Pair(fid, typeId)
        }

        // Tab 0 maps to 1 and any other tab maps to 5.
        leftFragment.onTabChanged = { tabPosition ->
            favoriteType = if (tabPosition == 0) 1 else 5
        }
        showFragment(R.id.left_fragment_container, leftFragment)

        // 观察 ViewModel 的变化
        viewModel.loadingState.observe(this) { result ->
            result?.let {
                // For a pair (7, 5), selectedTypeId becomes 7 and favoriteType becomes 5, so the
                // detail call asks for category 7 in mode 1.
                selectedTypeId = it.first
                favoriteType = it.second
                showCollectionDetail(favoriteType, selectedTypeId)
                WelderexLogApi.info(
                    "TabletCollectionActivity",
                    "Selected category ID: $result"
                )
            }
        }
    }


    /**
     * @param favoriteType 收藏类型（收藏单词1，收藏句子5）
     * @param typeId 收藏分类id
     */
    private fun showCollectionDetail(favoriteType: Int, typeId: Int?, isMove: Boolean = false) {
        // With no category id there is no database lookup and the right pane stays as it is.
        if (typeId == null) return
        // 获取收藏类目名称
        val name = DBCollectionApi.getCollectionByFid(
            favoriteType, typeId
        )?.name
        // 如果分类没变，则只刷新当前内容
        if (detailFragment?.typeId == typeId &&
            (if (favoriteType == 1) detailFragment?.mode == 0 else detailFragment?.mode == 1)
            && !isMove
        ) {
            // 只刷新当前内容
            when (detailFragment?.mode) {
                // Mode 0 reloads the word list. Any other mode reloads sentences with the detail
                // fragment's sentenceSortType, which the cast requires to be a non-null String.
                0 -> {
                    detailFragment?.wordFragment?.loadData()
                }

                else -> {
                    detailFragment?.sentenceFragment?.loadData(detailFragment?.sentenceSortType as String)
                }
            }
            // Returning here keeps the shown fragment and its state; only the code below replaces
            // it.
            return
        }
        // 如果分类发生变化，重新创建并添加Fragment
        // 收藏句子(5)使用模式1，其余使用模式0
        val mode = if (favoriteType == 5) 1 else 0
        // Example: favoriteType 1 with typeId 3, while the shown fragment has typeId 3 in mode 0,
        // takes the refresh path above. isMove true or typeId 4 lands here and builds a new
        // fragment.
        val fragment = TabletCollectionDetailFragment()
        // A category not found in the database still opens, with an empty name.
        fragment.arguments = bundleOf(
            "extra_mode" to mode,
            "extra_type_id" to typeId,
            "extra_type_name" to (name ?: "")
        )
        // Stored before the transaction so that the next call's reuse check compares against this
        // fragment.
        detailFragment = fragment
        // commitAllowingStateLoss lets the replacement run even after the activity has saved its
        // state, but that change may be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.right_fragment_container,
                fragment
            )
            .commitAllowingStateLoss()
    }

    /**
     * 刷新左侧的文件夹和右侧的详情页
     * @param isMove 为 true 时强制重新创建右侧详情页
     */
    internal fun refreshSelection(isMove: Boolean = false) {
        // 更新左侧分类列表的状态
        if (leftFragment.isAdded) {
            // Skipped until the left fragment is attached.
            leftFragment.initData2()
        }
        // 更新右侧详情页的状态
        selectedTypeId?.let { typeId ->
            showCollectionDetail(favoriteType, typeId, isMove)
        }
    }

    /**
     * Sets the guideline to 0.5 on folding-screen devices, otherwise to 0.3 in landscape and 0.4
     * in portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (WelderexAppUiApi.isFoldingScreenDevice()) {
            dataBinding.guideline.setGuidelinePercent(0.5f)
        } else {
            if (WelderexAppUiApi.isScreenLandscape()) {
                dataBinding.guideline.setGuidelinePercent(0.3f)
            } else {
                dataBinding.guideline.setGuidelinePercent(0.4f)
            }
        }
    }

    /**
     * Repeats the split from onConfigurationChanged, so the two must be kept in step.
     */
    override fun updateGuideline() {
        if (WelderexAppUiApi.isFoldingScreenDevice()) {
            dataBinding.guideline.setGuidelinePercent(0.5f)
        } else {
            if (WelderexAppUiApi.isScreenLandscape()) {
                dataBinding.guideline.setGuidelinePercent(0.3f)
            } else {
                dataBinding.guideline.setGuidelinePercent(0.4f)
            }
        }
    }

    companion object
}
