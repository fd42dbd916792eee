/*
 * Hides the keyboard whenever the attached RecyclerView's scroll state changes.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.recyclerview.widget.RecyclerView
import com.welderex.framework.api.WelderexAppKeyboardApi

class KeyboardHidingScrollListener: RecyclerView.OnScrollListener() {
    /**
     * newState is ignored, so the hide call runs on every scroll-state transition, including the
     * return to idle.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        //滚动时收起键盘
        WelderexAppKeyboardApi.hideKeyboard(recyclerView)
    }
}
