/*
 * Scroll listener for the reference-info list. It hides the soft keyboard when the user starts
 * dragging. On each scroll state change, it syncs the index scroller and the adapter's currentName
 * with the section of the first visible row. Rows of view type 0 are section titles, and for any
 * other row it walks upward to the nearest title.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListFragment
import cn.telleto.android.digitize.pojo.FuluCkxxInfo

import com.welderex.framework.api.WelderexAppKeyboardApi

import org.jetbrains.annotations.NotNull

/**
 * 参考信息列表-RecyclerView滚动监听
 */
internal class FuluCkxxScrollListener(private val fragment: FuluCkxxListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(@NotNull recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
            //滑动时隐藏键盘
            WelderexAppKeyboardApi.hideKeyboard(fragment.requireActivity().window.currentFocus)
        }
        val index = fragment.layoutManager?.findFirstVisibleItemPosition()
        // If there is no layout manager, the position falls back to row 0.
        val index2 = index ?: 0
        // If the adapter gives null for that position, the method returns and neither the scroller
        // nor currentName changes.
        val data = fragment.getAdapter().getItem(index2) as FuluCkxxInfo?
            ?: return
        if (data.getViewType() == 0) {
            fragment.dataBinding.qibIndexScroller.setmTouchIndexSimple(
                data.getName().toString()
            );
            fragment.getAdapter().currentName = data.getName()
        } else {
            val index1 = index ?: 0
            // 判断当前位置的上方是不是有标题
            var pos = index1
            // 向上查找标题，找不到时取第0项
            while (true) {
                if (fragment.getAdapter().getItemViewType(pos) == 0) {
                    break
                }
                --pos
                if (-1 >= pos) {
                    pos = 0
                    break
                }
            }
            // 获取标题上的名称
            val data2 = fragment.getAdapter().getItem(pos) as FuluCkxxInfo?
                ?: return
            fragment.dataBinding.qibIndexScroller?.setmTouchIndexSimple(
                data2.getName().toString()
            )
            fragment.getAdapter().currentName = data2.getName()
        }
    }
}
