/*
 * Binding adapters that let layout XML give list data, adapters, drag and snap helpers and item
 * decorations to a RecyclerView, and format a count into a TextView. Data flows from the binding
 * expression into whichever of three adapter types is present, then every path calls
 * notifyDataSetChanged and scheduleLayoutAnimation. The object keeps no state. refreshAdapterList
 * installs the adapter itself, while refreshList and setRecyclerDataLists rely on an adapter
 * already set, for example through the "adapter" attribute.
 */
package cn.telleto.android.digitize.base.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.BaseBindingAdapter
import cn.telleto.android.digitize.base.ui.BaseDoubleBindingAdapter
import cn.telleto.android.digitize.widgets.SimpleDividerDecoration
import cn.telleto.android.digitize.widgets.SpacingItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter

object RecyclerViewBindingAdapter {

    @BindingAdapter("listdata", "listadapter")
    @JvmStatic
    fun refreshAdapterList(recyclerView: RecyclerView, listdata: List<Any>, listadapter: RecyclerView.Adapter<*>) {
        // The adapter is assigned before the type checks, so the checks below test the adapter
        // passed in and not any previous one.
        recyclerView.adapter = listadapter
        // The checks run in this order and the first match wins; an adapter of none of these types
        // gets no items and only the notify and animation calls below.
        if (recyclerView.adapter is BaseDoubleBindingAdapter<*, *, *>) {
            val adapter = recyclerView.adapter as? BaseDoubleBindingAdapter<Any, *, *>
            adapter?.setItems(listdata)
        } else if (recyclerView.adapter is BaseBindingAdapter<*, *>) {
            val adapter = recyclerView.adapter as? BaseBindingAdapter<Any?, *>
            // BaseBindingAdapter receives a new ArrayList copy of listdata, not the bound list
            // itself.
            adapter?.setItems(ArrayList<Any?>(listdata))
        } else if (recyclerView.adapter is BaseQuickAdapter<*, *>) {
            val adapter: BaseQuickAdapter<Any, *>? = recyclerView.adapter as? BaseQuickAdapter<Any, *>?
            adapter?.setNewInstance(listdata.toMutableList())
        }
        // This runs for every adapter type, after its setter, so all visible rows are rebound even
        // if the setter already sent its own notification.
        recyclerView.adapter?.notifyDataSetChanged()
        // Replays the RecyclerView's layout animation on the next layout pass, if one is set on
        // the view.
        recyclerView.scheduleLayoutAnimation()
    }

    @BindingAdapter("refreshList")
    @JvmStatic
    fun refreshList(recyclerView: RecyclerView, list: List<Any?>?) {
        // A null list is ignored, so the adapter keeps its current items and nothing is notified
        // or animated.
        if (list != null) {
            if (recyclerView.adapter is BaseDoubleBindingAdapter<*, *, *>) {
                val adapter = recyclerView.adapter as? BaseDoubleBindingAdapter<Any, *, *>
                // Null entries are dropped first; for example [a, null, b] is delivered as [a, b].
                adapter?.setItems(list.filterNotNull())
            } else if (recyclerView.adapter is BaseBindingAdapter<*, *>) {
                val adapter = recyclerView.adapter as? BaseBindingAdapter<Any?, *>
                adapter?.setItems(ArrayList<Any?>(list.filterNotNull()))
            } else if (recyclerView.adapter is BaseQuickAdapter<*, *>) {
                val adapter: BaseQuickAdapter<Any?, *>? = recyclerView.adapter as? BaseQuickAdapter<Any?, *>?
                adapter?.setList(list.filterNotNull().toMutableList())
            }
            recyclerView.adapter?.notifyDataSetChanged()
            recyclerView.scheduleLayoutAnimation()
        }
    }

    /**
     * 为RecyclerView设置Adapter
     */
    @BindingAdapter("adapter")
    @JvmStatic
    fun setAdapter(recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>?) {
        // If either argument is null the call does nothing, and any adapter already set stays in
        // place.
        if (recyclerView != null && adapter != null) {
            recyclerView.adapter = adapter
        }
    }

    /**
     * RecyclerView的拖拽辅助类
     */
    @BindingAdapter("draghelper")
    @JvmStatic
    fun setDragHelper(recyclerView: RecyclerView?, draghelper: ItemTouchHelper?) {
        if (recyclerView != null && draghelper != null) {
            draghelper.attachToRecyclerView(recyclerView)
        }
    }

    @BindingAdapter("format", "count")
    @JvmStatic
    fun setFormatWordCount(textView: TextView, format: String, count: Int) {
        // A count of zero leaves the current text unchanged; otherwise, for example, format "%d
        // words" with count 3 shows "3 words".
        if (count == 0) return
        textView.text = String.format(format, count)
    }

    /**
     * RecyclerView按页对齐滚动
     */
    @BindingAdapter("pagerSnaper")
    @JvmStatic
    fun setPagerSnaper(recyclerView: RecyclerView?, need: Boolean) {
        if (recyclerView != null && need) {
            // A new PagerSnapHelper is created each time need is true, and passing false does not
            // detach a helper attached earlier.
            val pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Same steps as refreshList, bound to the "listContents" attribute.
     */
    @BindingAdapter("listContents")
    @JvmStatic
    fun setRecyclerDataLists(recyclerView: RecyclerView, list: List<Any?>?) {
        if (list != null) {
            if (recyclerView.adapter is BaseDoubleBindingAdapter<*, *, *>) {
                val adapter = recyclerView.adapter as? BaseDoubleBindingAdapter<Any, *, *>
                adapter?.setItems(list.filterNotNull())
            } else if (recyclerView.adapter is BaseBindingAdapter<*, *>) {
                val adapter = recyclerView.adapter as? BaseBindingAdapter<Any?, *>
                adapter?.setItems(ArrayList<Any?>(list.filterNotNull()))
            } else if (recyclerView.adapter is BaseQuickAdapter<*, *>) {
                val adapter: BaseQuickAdapter<Any?, *>? = recyclerView.adapter as? BaseQuickAdapter<Any?, *>?
                adapter?.setList(list.filterNotNull().toMutableList())
            }
            recyclerView.adapter?.notifyDataSetChanged()
            recyclerView.scheduleLayoutAnimation()
        }
    }

    /**
     * RecyclerView加分隔线
     */
    @BindingAdapter("decoration")
    @JvmStatic
    fun setSimpleDecoration(recyclerView: RecyclerView?, need: Boolean) {
        // Every decoration on the view is removed, not only dividers added here, so this attribute
        // leaves at most one decoration.
        if (recyclerView != null && recyclerView.itemDecorationCount > 0) {
            // Removing from the highest index down keeps the remaining indices valid; with three
            // decorations it removes 2, then 1, then 0.
            for (i in (0 until recyclerView.itemDecorationCount).reversed()) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        if (need && recyclerView != null) {
            val context = recyclerView.context
            recyclerView.addItemDecoration(SimpleDividerDecoration(context))
        }
    }

    /**
     * RecyclerView加分隔空隙
     */
    @BindingAdapter("spacedecoration")
    @JvmStatic
    fun setSpaceDecoration(recyclerView: RecyclerView?, need: Boolean) {
        // As in setSimpleDecoration, all existing decorations are cleared first, so need = false
        // leaves the list with none.
        if (recyclerView != null && recyclerView.itemDecorationCount > 0) {
            for (i in (0 until recyclerView.itemDecorationCount).reversed()) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        if (need && recyclerView != null) {
            recyclerView.addItemDecoration(SpacingItemDecoration(16, 16))
        }
    }
}
