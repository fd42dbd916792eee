/*
 * Shows study columns in a grid, either as every available column grouped under category titles
 * ("page_all") or as the user's added columns ("page_edit"). initData2 loads the list on the IO
 * dispatcher through the activity-scoped HomeModelViewModel and hands it to StudyColumnAdapter.
 * initView wires the grid, the footer and a drag callback that, in edit mode, lets an item move
 * only inside the section around it. getSectionRange supplies that section and relies on each
 * title being directly followed by its column items. Adds, removals and reorders are written
 * through the view model or DBStudyBookApi, then homeColumnChanged is set on the host activity's
 * shared view model.
 */
package cn.telleto.android.digitize.module.home.column

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentHomeMoreLearnLayoutBinding
import cn.telleto.android.digitize.databinding.FragmentStudyColumnLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.adapter.StudyColumnAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.StudyColumnClickListener
import welderex.callback.StudyColumnObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class StudyColumnFragment : BaseVmDbFragment<BaseViewModel, FragmentStudyColumnLayoutBinding>() {
    /**
     * Set once in initView; every later read goes through the safe call, so calls made before that
     * are no-ops.
     */
    var adapter: StudyColumnAdapter? = null

    /**
     * Scoped to the host activity, so sibling fragments of the same activity share its
     * favoriteCategories and loaders.
     */
    val viewModel5: HomeModelViewModel by activityViewModels()

    /**
     * Preference-backed string holding a JSON array of category names; reads fall back to the
     * given default until saveStructSort2 writes a value.
     */
    private var homeStructSort by DBPreferenceApi(
        "home_struct_new_sort",
        "[daily,pupil,middle,word,idiom,ancientChinese,interpret,poetry]"
    )

    /**
     * Taken from the "extra_type" argument in onCreate and defaulted to "page_all", so by initView
     * it is never null or empty.
     */
    var pageType: String? = null

    /**
     * Rebuilt from scratch on each initData2 run and then handed to the adapter as its new data.
     */
    var columnList: ArrayList<MultiItemEntity>? = null

    // Returns the [start, end) adapter positions of the section that contains the given position
    fun getSectionRange(positon: Int): Pair<Int, Int> {
        // Example with a title at 0 followed by three columns and a title at 4 followed by two:
        // position 5 skips the first section (1 until 4) and returns (5, 7). A title's own
        // position or a position past every section, such as the footer, yields a range that
        // excludes it, so it cannot be dragged.
        WelderexLogApi.info(
            logTag,
            "getPosition() position = ${positon}"
        )
        var startPosition = 0
        var size = 0
        var lastsize = 0

        // Empty or missing data gives (0, 0), an empty range that blocks every move.
        if (adapter?.data.isNullOrEmpty())
            return Pair(lastsize, size)

        adapter?.data?.getOrNull(positon)

        // startPosition tracks where the next title is expected, which only matches its real index
        // because every title is immediately followed by exactly its subItems.
        adapter?.data?.forEachIndexed { index, multiItemEntity ->
            if (multiItemEntity is HomeModuleTitleBean) {
                lastsize = startPosition + 1
                size = lastsize + multiItemEntity.subItems.size
                WelderexLogApi.info(
                    logTag,
                    "getPosition() lastsize = ${lastsize} size = ${size}"
                )
                if (positon < size) {
                    return Pair(lastsize, size)
                } else {
                    startPosition = lastsize + multiItemEntity.subItems.size
                }
            }
        }

        // Also the result when the data holds no HomeModuleTitleBean at all.
        return Pair(0, 0)
    }

    override fun initView2() {}

    /**
     * Stores the order of section titles as they now sit in the adapter, skipping titles without a
     * categoryname, then signals the shared view model that the home columns changed.
     */
    fun saveStructSort2() {
        val sort = JSONArray()

        adapter?.data?.forEach {
            if (it is HomeModuleTitleBean) {
                it.categoryname?.let { name -> sort.put(name) }
            }
        }

        WelderexLogApi.info(
            logTag,
            "saveStructSort() sort = $sort"
        )
        homeStructSort = sort.toString()
        (activity as? BaseActivity)?.sharedViewModel?.homeColumnChanged?.value = true
    }

    override fun initView() {
        // Item type 4 uses the title layout and the other registered types share the column item
        // layout.
        val mAdapter = StudyColumnAdapter(null)
        val typeMap = mutableMapOf<String, Any?>()

        mAdapter.addLayoutType(
            4,
            R.layout.study_column_item_title_layout
        )
        mAdapter.addLayoutType(
            2,
            R.layout.study_column_item_layout
        )
        mAdapter.addLayoutType(
            5,
            R.layout.study_column_item_layout
        )
        mAdapter.addLayoutType(
            51,
            R.layout.study_column_item_layout
        )
        mAdapter.addLayoutType(
            6,
            R.layout.study_column_item_layout
        )
        mAdapter.addLayoutType(
            1,
            R.layout.study_column_item_layout
        )
        mAdapter.addLayoutType(
            12,
            R.layout.study_column_item_layout
        )
        mAdapter.addLayoutType(
            13,
            R.layout.study_column_item_layout
        )
        mAdapter.addLayoutType(
            14,
            R.layout.study_column_item_layout
        )
        mAdapter.addLayoutType(
            15,
            R.layout.study_column_item_layout
        )

        val mRepeatedModuleAdapter =
            BaseDraggableModule(mAdapter)
        // Wraps the draggable module so both the drag-start check and each move step are limited
        // to one section.
        val callback = object : DragAndSwipeCallback(mRepeatedModuleAdapter) {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Returning no flags here stops titles and the footer from being picked up at all.
                val range = getSectionRange(viewHolder.bindingAdapterPosition)
                return if (viewHolder.bindingAdapterPosition in range.first until range.second)
                    super.getMovementFlags(recyclerView, viewHolder)
                else
                    makeMovementFlags(0, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val range = getSectionRange(source.bindingAdapterPosition)

                // The range is taken from the source holder's position; the base callback carries
                // out the actual move.
                return if (source.bindingAdapterPosition in range.first until range.second)
                    super.onMove(recyclerView, source, target)
                else false
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(dataBinding.rvStudyColumnContent)

        // Drag handling is enabled only on the edit page; elsewhere the same callback is attached
        // but dragging stays off.
        if (pageType == "page_edit") {
            mRepeatedModuleAdapter.isDragEnabled = true
            mRepeatedModuleAdapter.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(
                    holder: RecyclerView.ViewHolder?,
                    position: Int
                ) {

                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {

                }

                // Rebinds every row, then rewrites the order of the dropped item's category as
                // timestamps.
                override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, position: Int) {
                    adapter?.notifyDataSetChanged()

                    val itemEntity = adapter?.getItem(position) as? MultiItemEntity
                    val moduleColumn = itemEntity as? HomeModuleColumnBean

                    if (adapter?.data != null && moduleColumn != null) {
                        var index = 0
                        // Columns of the dropped item's category are visited in list order and
                        // each with a dtype gets server time plus index × 1000, index starting at
                        // 1: with server time T, three columns are saved as T+1000, T+2000 and
                        // T+3000, so the saved times rise in the new display order.
                        for (itemEntity in adapter?.data!!) {
                            val column: HomeModuleColumnBean? = itemEntity as? HomeModuleColumnBean

                            if (column != null && column.category == moduleColumn.category) {
                                column.columnInfo?.dtype?.let {
                                    WelderexLogApi.info(
                                        logTag,
                                        "saveSortData() category = ${column.category} dtype = $it"
                                    )
                                    ++index
                                    viewModel5.saveUserAddDtype(
                                        it,
                                        WelderexAppEnvApi.getServertime() + (index * 1000)
                                    )
                                }
                            }
                        }

                        (activity as? BaseActivity)?.sharedViewModel?.homeColumnChanged?.value = true

                    }
                }
            })
        } else {
            mRepeatedModuleAdapter.isDragEnabled = false
        }

        adapter = mAdapter
        dataBinding.rvStudyColumnContent.setAdapter(adapter)

        BaseApplication.getApplication2()
        // Tablets get four columns per row and other devices two.
        var spanCount = if (WelderexAppUiApi.isTabletDevice()) 4 else 2
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val entity = adapter?.getItemOrNull(position)

                // Types 0, 3 and 4 fill a whole row; other items take one cell.
                return when ((entity as? MultiItemEntity)?.itemType) {
                    0, 3, 4 -> spanCount
                    else -> {
                        // Positions at or beyond the data size, such as the footer added below,
                        // have no data item and fill a whole row.
                        if (position < (adapter?.data?.size ?: 0))
                            1
                        else
                            spanCount
                    }
                }
            }
        })
        dataBinding.rvStudyColumnContent.setLayoutManager(layoutManager)

        // The same 6 dp gap is used between columns and between rows.
        val spacing = ScreenApi.dpToPx(requireContext(), 6f)
        val rowSpacing = ScreenApi.dpToPx(requireContext(), 6f)
        val spacingDecoration = SpacingItemDecoration(spacing, rowSpacing)
        dataBinding.rvStudyColumnContent.addItemDecoration(spacingDecoration)

        dataBinding.tvLongPressDragHint.visibility = when (pageType) {
            "page_edit" -> View.VISIBLE
            else -> View.GONE
        }

        // Inflated with the RecyclerView as parent but not attached, because the adapter adds it
        // as its footer; the add-more row is hidden and both hints shown.
        val footView = FragmentHomeMoreLearnLayoutBinding.inflate(
            LayoutInflater.from(context),
            dataBinding.rvStudyColumnContent,
            false
        ).apply {
            this.rlAddMoreColumn.visibility = View.GONE
            this.hint1.visibility = View.VISIBLE
            this.hint2.visibility = View.VISIBLE
        }

        adapter?.setFooterView(footView.root)

        adapter?.apply {
            // These child views are routed to the same click listener type as whole-item clicks.
            addChildClickViewIds(R.id.iv_move_up, R.id.iv_move_bottom, R.id.iv_add_study_column)
        }
        adapter?.setOnItemChildClickListener(StudyColumnClickListener(this@StudyColumnFragment))
        adapter?.setOnItemClickListener(StudyColumnClickListener(this))

        viewModel5.lessonProgressLiveData.observe(
            viewLifecycleOwner,
            StudyColumnObserver(this, 0)
        )
    }

    /**
     * Rebinds all rows, as item views may depend on the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            pageType = getString("extra_type")
        }
        if (pageType.isNullOrEmpty())
            pageType = "page_all"
    }

    /**
     * Observed with viewLifecycleOwner so the observer is removed when this view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so it is bound to the current view only.
        sharedViewModel.refreshEvent.observe(viewLifecycleOwner, StudyColumnObserver(this, 1))
    }

    /**
     * Toggles a column: does nothing without info or with an empty dtype, asks for confirmation
     * before removing a dtype already in favoriteCategories, and otherwise adds it at once. A null
     * or empty favoriteCategories always leads to the add branch.
     */
    fun addStudyColumn(dbmInfo: HomeModuleInfo.HomeModuleIntroInfo?, position: Int) {
        dbmInfo?.let {
            it.dtype?.let {
                if (it.isNotEmpty()) {
                    if (!viewModel5.favoriteCategories.isNullOrEmpty() && viewModel5.favoriteCategories!!.contains(
                            dbmInfo!!.dtype
                        )
                    ) {
                        // The dialog text depends on the page, using delete_study_column_hint on
                        // the edit page and delete_study_column_hint2 elsewhere, both filled with
                        // the column title.
                        DialogFactory.showTitleMessageDialog(
                            activity,
                            null,
                            when (pageType) {
                                "page_edit" -> getString(
                                    R.string.delete_study_column_hint,
                                    dbmInfo?.title ?: ""
                                )
                                else -> getString(
                                    R.string.delete_study_column_hint2,
                                    dbmInfo?.title ?: ""
                                )
                            },
                            getString(R.string.title_confirm)
                        ) { dialog, which ->
                            dialog?.dismiss()
                            // Only the positive button removes; any other button just closes the
                            // dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                val successful = if (!dbmInfo?.dtype.isNullOrEmpty()) {
                                    // This dtype is refused with a toast and the dialog callback
                                    // returns before anything is removed.
                                    if (dbmInfo?.dtype == "5031") {
                                        showToast(getString(R.string.can_not_delete_study_column))
                                        return@showTitleMessageDialog
                                    }
                                    DBStudyBookApi.removeUserProduct(dbmInfo?.dtype!!)
                                } else false

                                // removeUserProduct's boolean result picks between the success
                                // path and the failure toast.
                                if (successful) {
                                    showToast(getString(R.string.delete_success))
                                    // On the edit page both fragments are fully reloaded; on the
                                    // other page only the edit fragment reloads, while here the
                                    // dtype leaves the in-memory favorites and just the tapped row
                                    // is rebound.
                                    if (pageType == "page_edit") {
                                        (activity as? StudyColumnActivity)?.allFragment?.initData2()
                                        this@StudyColumnFragment.initData2()
                                    } else {
                                        (activity as? StudyColumnActivity)?.editFragment?.initData2()
                                        viewModel5.favoriteCategories?.remove(dbmInfo!!.dtype!!)
                                        adapter?.addedDtypes = viewModel5.favoriteCategories
                                        adapter?.notifyItemChanged(position)
                                    }

                                    (activity as? BaseActivity)?.sharedViewModel?.homeColumnChanged?.value =
                                        true
                                } else {
                                    showToast(getString(R.string.delete_fail))
                                }
                            }
                        }
                    } else {
                        // The current server time becomes the saved time of the new column, so it
                        // sorts after columns added earlier.
                        viewModel5.saveUserAddDtype(
                            dbmInfo!!.dtype!!,
                            WelderexAppEnvApi.getServertime()
                        )
                        WelderexAppUiApi.showToast(R.string.add_study_column_success)
                        // Updates the shared favorites in place and rebinds only the tapped row
                        // instead of reloading the list.
                        viewModel5.favoriteCategories?.add(dbmInfo!!.dtype!!)
                        adapter?.addedDtypes = viewModel5.favoriteCategories
                        adapter?.notifyItemChanged(position)
                        (activity as? StudyColumnActivity)?.editFragment?.initData2()

                        (activity as? BaseActivity)?.sharedViewModel?.homeColumnChanged?.value = true
                    }
                }
            }
        }
    }

    /**
     * Loads on the IO dispatcher while a loading dialog is shown, then returns to Main to update
     * the adapter.
     */
    override fun initData2() {
        launch(Dispatchers.Main) {
            showLoadingDialogWithText(getString(R.string.loading), true)

            withContext(Dispatchers.IO) {
                // The edit page lists the user's added columns flat, without titles.
                if (pageType == "page_edit")
                    viewModel5.getAddStudyColumns().let {
                        columnList = ArrayList<MultiItemEntity>()

                        if (!it.isNullOrEmpty()) {
                            columnList?.addAll(it)
                        }
                    }
                else
                    viewModel5.getStudyColumnJsonInfo().let { mapData ->
                        columnList = ArrayList<MultiItemEntity>()

                        // One title bean and its column beans are built per category key; a
                        // category with no columns is skipped entirely, so every title added has
                        // at least one sub-item directly after it.
                        mapData.keys.let {
                            for (category in it) {
                                val moduleTitle = HomeModuleTitleBean()
                                val columnInfoList = mapData[category]

                                moduleTitle.title = viewModel5.getColumnTitle(category)

                                //标题
                                if (!columnInfoList.isNullOrEmpty()) {
                                    val dszList = ArrayList<HomeModuleColumnBean>()

                                    columnInfoList.forEach { dszInfo ->
                                        HomeModuleColumnBean().apply {
                                            this.categoryname = category
                                            this.columnInfo = dszInfo
                                            dszList.add(this)
                                        }
                                    }

                                    if (dszList.isNotEmpty()) {
                                        moduleTitle.categoryname = category
                                        moduleTitle.subItems = dszList
                                        columnList?.add(moduleTitle)
                                        columnList?.addAll(dszList)
                                    }
                                }
                            }
                        }
                    }

                // Runs on the IO dispatcher and finishes before favoriteCategories is handed to
                // the adapter below.
                if (pageType == "page_all")
                    viewModel5.getUserAddDtypeList()
            }

            notifyHostActivity()

            adapter?.pageType = pageType
            if (pageType == "page_all")
                adapter?.addedDtypes = viewModel5.favoriteCategories
            // Replaces the adapter's whole data with the freshly built list.
            adapter?.setNewInstance(columnList)

            // Lesson progress for the new data is fetched on the IO dispatcher without blocking
            // the coroutine that set the list.
            this@StudyColumnFragment.async(Dispatchers.IO) {
                viewModel5.getLessonProgress(adapter?.data)
            }
        }
    }

    companion object
}
