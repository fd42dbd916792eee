/*
 * Handles taps in the duration list by marking the tapped row as selected in the adapter and then
 * hiding the soft keyboard from the clicked view.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import com.welderex.framework.api.WelderexAppKeyboardApi
import welderex.hub.BaseBindingAdapter
import cn.telleto.android.digitize.module.memorize.adapter.BookPlanDurationSelectAdapter

/**
 * @desc：关闭虚拟键盘的RecyclerView的item点击事件
 */
class KeyboardDismissClickListener(private val callback: BookPlanDurationSelectAdapter) : BaseBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(position: Int, view: View) {
        callback.setSelectedPosition(position)
        WelderexAppKeyboardApi.hideKeyboard(view)
    }
}
