package cn.telleto.android.digitize.module.purchase.ui

import android.view.ViewTreeObserver
import cn.telleto.android.digitize.utils.Event

/** Publishes the measured height of the pay content layout after each layout pass. */
class GlobalLayoutHeightListener(private val fragment: ModuleUserVipInfoFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // This fires on every layout pass, so the same height may be posted repeatedly.
        fragment.pendingLiveData.postValue(Event(fragment.payContentLayout.measuredHeight))
    }
}
