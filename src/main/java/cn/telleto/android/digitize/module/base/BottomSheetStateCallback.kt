/*
 * Bottom-sheet callback that ignores every state change and slide, so attaching it alters nothing.
 */
package cn.telleto.android.digitize.module.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
