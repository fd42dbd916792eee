package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import com.welderex.framework.api.WelderexAppKeyboardApi
import welderex.hub.BaseBindingAdapter
import welderex.hub.KeyboardCallback

/**
 * @desc：关闭虚拟键盘的RecyclerView的item点击事件
 */
class KeyboardDismissClickListener(private val callback: KeyboardCallback) : BaseBindingAdapter.OnItemClickListener2 {
    /**
     * Reports the selection first, then hides the soft keyboard from the clicked view.
     */
    override fun onItemClick(position: Int, view: View) {
        callback.onItemSelected(position)
        WelderexAppKeyboardApi.hideKeyboard(view)
    }
}
