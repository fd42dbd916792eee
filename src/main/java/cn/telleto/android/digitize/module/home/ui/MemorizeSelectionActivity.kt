/*
 * Shows a grid of study categories where the user picks books to memorize, and opens a review-plan
 * editor for the tapped book. initData3 runs on the IO dispatcher and fills the view model with
 * three things: the column dtypes, the parsed book intro entities and the favorite book ids. It
 * then asks the view model to build the category list. The view model publishes that list through
 * studyCategoriesLiveData, which initViews observes to refill the adapter. The toolbar title shows
 * the review-category count, refreshed after loading and after each plan confirmation.
 */
package cn.telleto.android.digitize.module.home.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityModuleListBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoModuleInfoImpl
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.setClickAction
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemorizeSelectionActivity : BaseVmDbActivity<HomeModelViewModel, ActivityModuleListBinding>() {

    private val appTypeDtype: Int by lazy {
        WelderexAppEnvApi.gtypeId
    }

    /**
     * A single lazily built window is reused for every tap. showAddBookDialog replaces its
     * confirmListener each time, so the listener always refers to the latest tapped position.
     */
    internal val reviewPlanEditWindow: ReviewPlanEditWindow by lazy {
        ReviewPlanEditWindow(this)
    }

    var columnAdapter: MemorizeColumnAdapter? = null

    override fun createObserver() {
    }

    override fun initData3() {
        launch(Dispatchers.Main) {
            showLoadingDialog(getString(R.string.loading), true)
            withContext(Dispatchers.IO) {
                val vm = viewModel
                //全部的书籍
                DBStudyBookApi.loadStudyColumnStructure().forEach {
                    vm.moduleColumns = it.list as MutableList<String>
                }
                // pendingItems ends up empty either way, by clearing the existing list or by
                // creating a new one, before it is refilled below.
                if (vm.pendingItems.isNullOrEmpty().not()) {
                    vm.pendingItems?.clear()
                } else {
                    vm.pendingItems = ArrayList()
                }
                vm.moduleColumns?.forEach { dtype ->
                    val json = DaoModuleInfoImpl.getIntroDataByDtype(dtype)
                    val entity: StudyBookEntity? =
                        vm.gson.fromJson(json, object : TypeToken<StudyBookEntity>() {}.type)
                    // Intro data that Gson parses to null is skipped, so pendingItems can hold
                    // fewer entries than moduleColumns.
                    if (entity != null) {
                        vm.pendingItems?.add(entity)
                    }
                }

                //已加入的书籍
                if (vm.favoriteBookIds.isNullOrEmpty().not()) {
                    vm.favoriteBookIds!!.clear()
                } else {
                    vm.favoriteBookIds = ArrayList()
                }
                // This assigns a new list whatever the branch above did, so the clear only empties
                // the previous list object.
                vm.favoriteBookIds = DBStudyBookApi.getReviewIndexKeys().toMutableList()
                WelderexLogApi.info(
                    HomeModelViewModel.TAG,
                    "getUserAddDtypeList() addDtypeList = ${vm.favoriteBookIds}"
                )

                //获取展开的数据结构
                vm.getStudyCategoryMultiDatas(appTypeDtype.toString())
            }
            dismissLoadingDialog()

            // The title shows 0 when getReviewCategories returns null.
            val selected = viewModel.getReviewCategories()?.size ?: 0
            dataBinding.includeToolbarLayout.tvToolbarTitle.text =
                getString(R.string.memorize_select_title, selected)
        }
    }

    override fun initViews() {
        columnAdapter = MemorizeColumnAdapter(arrayListOf<BaseNode>())
        dataBinding.recycleView.apply {
            adapter = columnAdapter

            // 1. 在开始的时候设置管理器
            BaseApplication.application
            val isTab = WelderexAppUiApi.isTabletDevice()
            // Tablets get 6 columns and phones get 3.
            val spanCount = if (isTab) 6 else 3

            val gridLayoutManager = GridLayoutManager(this@MemorizeSelectionActivity, spanCount)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions beyond studyCategories, or any position when it is null, take one
                    // cell, so get is never called past the end of the list.
                    if (position >= (viewModel.studyCategories?.size ?: 0)) {
                        return 1
                    }
                    val item = viewModel.studyCategories?.get(position)
                    // For example, with 3 columns a section header takes all 3 cells, a child of
                    // viewType 101 or 102 also takes 3, and any other child takes 1, so three
                    // ordinary children share a row.
                    return when (item) {
                        is StudyCategorySectionBean -> spanCount //分区标题占据整行
                        is StudyCategoryChildBean -> {
                            //101、102 类型占据整行
                            item.viewType.let { it ->
                                if (it == 101 || it == 102) {
                                    spanCount
                                } else {
                                    1
                                }
                            }
                        }

                        else -> 1
                    }
                }
            }
            layoutManager = gridLayoutManager
            val hSpace = ScreenApi.dpToPx(this@MemorizeSelectionActivity, 12f)
            val vSpace = ScreenApi.dpToPx(this@MemorizeSelectionActivity, 12f)
            addItemDecoration(SpacingItemDecoration(hSpace, vSpace))

            columnAdapter?.apply {
                setOnItemClickListener { _, _, position ->
                    showAddBookDialog(this, position)
                }
            }
        }

        // Each emitted list replaces the adapter data as a whole.
        viewModel.studyCategoriesLiveData.observe(this) { t ->
            columnAdapter?.run {
                setList(t)
                notifyDataSetChanged()
            }
        }

        dataBinding.includeToolbarLayout.apply {
            ivBack.setClickAction { finishActivity() }
            tvToolbarTitle.text = getString(R.string.memorize_select_title, 0)

            tvToolbarRight1.visibility = View.VISIBLE
            tvToolbarRight1.text = getString(R.string.dialog_sure)
            tvToolbarRight1.setTextColor(
                ContextCompat.getColor(this@MemorizeSelectionActivity, R.color.font_color_main)
            )
            // Confirming closes this screen first and then jumps to the study tab.
            tvToolbarRight1.setOnClickListener {
                //返回学习页
                finishActivity()
                QuickJumpUtils.simpleJump2StudyTab()
            }
        }

        addQueryStateCallback {
        }
        // Data is reloaded only when the sync reports true.
        addCommonDataSyncCompleteListener {
            if (it) {
                initData3()
            }
        }
    }

    /**
     * Sets a confirm listener bound to this position, then shows the window anchored to the
     * recycler view. The window receives either the stored plan or a new plan built from the book.
     */
    private fun showAddBookDialog(adapter: MemorizeColumnAdapter, position: Int) {
        reviewPlanEditWindow.confirmListener = (object :
            ReviewPlanEditWindow.OnReviewPlanConfirmListener {
            // 更新条目的加入状态，并刷新标题中的数量
            override fun onPlanConfirmed(added: Boolean) {
                val item = adapter.getItem(position)
                if (item is StudyCategoryChildBean) {
                    item.bookInfo?.added = added
                }
                adapter.notifyItemChanged(position)
                val selected = viewModel.getReviewCategories()?.size ?: 0
                dataBinding.includeToolbarLayout.tvToolbarTitle.text =
                    getString(R.string.memorize_select_title, selected)
                // Posts "all" to the shared refreshEvent so other observers can reload their data.
                sharedViewModel?.refreshEvent?.value = "all"
            }
        })
        // A saved plan of the book is edited; otherwise a new plan is built from the book info.
        val bookInfo = (adapter.getItem(position) as? StudyCategoryChildBean)?.bookInfo
        // savedPlan is null when the book info or its id is missing or no plan is stored. The
        // third show argument tells the window whether an existing plan is being edited.
        val savedPlan = bookInfo?.bookId?.let { DBReviewApi.getCurrentReviewPlan(it) }
        // When bookInfo is also null, the window is given a null plan.
        reviewPlanEditWindow.show(dataBinding.recycleView, savedPlan ?: bookInfo?.let { book ->
            ReviewCategoryChildBean().also { plan ->
                plan.units = book.list
                plan.indexkey = book.bookId
                plan.bookType = book.bookType
                plan.title = book.title
                plan.count = book.wordCount
            }
        }, savedPlan != null)
    }
}
