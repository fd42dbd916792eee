/*
 * Shows a dialog with a grid of study categories for one book and reports the child category the
 * user taps. The host puts "tabType" and "bookId" in the arguments, and onCreate reads them.
 * onViewReady then asks the activity-scoped SearchTabViewModel to load the categories and feeds
 * each categoryList update into the adapter that initView created. In the grid, section headers
 * and child items with viewType 101 or 102 fill a whole row, and every other item takes one
 * column. Tapping a child item passes it to onSelectListener and closes the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.dict.vm.SearchTabViewModel
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.system.ScreenApi
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppUiApi

/**
 * Set onSelectListener before the dialog is shown, because the click handler reads it only at tap
 * time.
 */
class DialogIndexBookSelect : BaseDialogFragment() {
    companion object {

    }

    /**
     * Scoped to the host activity, so this dialog shares the same view model instance and its
     * loaded categories with that activity.
     */
    val viewModel by activityViewModels<SearchTabViewModel>()

    /**
     * The lazy caches its first result, so it must first be read after the view exists, or it
     * keeps null for the dialog's lifetime.
     */
    private val recycleView by lazy { view?.findViewById<RecyclerView>(R.id.recycle_view) }
    private val fabClose by lazy { view?.findViewById<FloatingActionButton>(R.id.fab_close) }

    var adapter: MemorizeColumnAdapter? = null
    var tabType: Int? = null
    var bookId: String? = null
    var onSelectListener: ((StudyCategoryChildBean) -> Unit)? = null

    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    override fun initLayout(): Int = R.layout.layout_dialog_index_book_sort

    /**
     * The adapter starts empty and is filled later by the categoryList observer in onViewReady.
     */
    override fun initView() {
        adapter = MemorizeColumnAdapter(arrayListOf())
        recycleView?.adapter = adapter
        BaseApplication.getInstance()
        // Tablets use 5 columns and other devices use 3; onViewReady passes the same count to
        // loadStudyCategories.
        val spanWidth: Int
        if (WelderexAppUiApi.isTabletDevice()) {
            spanWidth = 5
            recycleView?.layoutManager = GridLayoutManager(context, spanWidth).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Positions past the end of viewModel.categories, including all of them
                        // while it is still null, take one column. For example, on a tablet a
                        // StudyCategorySectionBean at position 0 spans all 5 columns, while a
                        // child with another viewType takes 1 of 5.
                        if (position < (viewModel.categories?.size ?: 0)) {
                            val node = viewModel.categories?.get(position)
                            return if (node != null && (node is StudyCategorySectionBean ||
                                            (node is StudyCategoryChildBean && node.viewType.let { it == 101 || it == 102 }))
                            ) {
                                spanWidth
                            } else {
                                1
                            }
                        }
                        return 1
                    }
                }
            }
        } else {
            spanWidth = 3
            recycleView?.layoutManager = GridLayoutManager(context, spanWidth).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if (position < (viewModel.categories?.size ?: 0)) {
                            val node = viewModel.categories?.get(position)
                            return if (node != null && (node is StudyCategorySectionBean ||
                                            (node is StudyCategoryChildBean && node.viewType.let { it == 101 || it == 102 }))
                            ) {
                                spanWidth
                            } else {
                                1
                            }
                        }
                        return 1
                    }
                }
            }
        }


        // 设置垂直和水平间距
        recycleView?.addItemDecoration(
                SpacingItemDecoration(
                        ScreenApi.dpToPx(requireContext(), 12f),
                        ScreenApi.dpToPx(requireContext(), 12f),
                )
        )

        // Items that are not StudyCategoryChildBean, such as section headers, are ignored, so the
        // dialog stays open.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val currentNode = adapter.data[position] as? BaseNode
            if (currentNode !is StudyCategoryChildBean) return@setOnItemClickListener

            onSelectListener?.invoke(currentNode)
            // Dismisses after the callback, so the listener runs while the dialog is still
            // attached.
            dismiss()
        }

        fabClose?.setOnClickListener { this.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, getInt returns 0 for a missing "tabType", so tabType is null only
        // when there are no arguments at all; bookId can still be null.
        arguments?.let {
            tabType = it.getInt("tabType")
            bookId = it.getString("bookId")
        }
    }

    override fun onViewReady() {
        // Without both values no load is started, and the grid shows whatever categoryList already
        // holds in the shared view model.
        if (bookId != null && tabType != null) {
            BaseApplication.getInstance()
            viewModel.loadStudyCategories(tabType!!, 5.takeIf { WelderexAppUiApi.isTabletDevice() } ?: 3, bookId!!)
        }
        // The fragment itself is the lifecycle owner, and each emitted list replaces the adapter's
        // whole data set.
        viewModel.categoryList.observe(this) { categories ->

            // 更新现有的 adapter（已在 initView 中设置）
            adapter?.setList(categories)
        }
    }
}
